/*
 * Unit checks of the plug-in's helpers that need no server: navigation requests to the host, money
 * formatting and arithmetic, draw summaries, text and number utilities, density conversion,
 * orientation locking and parcelling a RemenBean. Without a host each navigation request is only
 * logged, ending in "no host", so the tests read the log to see what was asked for.
 */
package co.galrilor.android.plugin.elegame

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Parcel
import co.galrilor.android.commonlib.utils.CommonInit
import co.galrilor.android.plugin.elegame.bean.RemenBean
import co.galrilor.android.plugin.elegame.utils.CommonUtils
import co.galrilor.android.plugin.elegame.utils.OrientationDetector
import co.galrilor.android.test.login.LoginUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    /**
     * Messages logged under the host-launch tag, in order; each navigation call adds one.
     */
    private fun asked(): List<String> = ShadowLog.getLogsForTag("RePlugin").map { it.msg }

    @Test
    fun navigationAsksTheHostForTheNamedPluginActivity() {
        val ctx = CommonInit.getCtx()
        CommonUtils.clickToLogin(ctx)
        CommonUtils.clickToBuyCar(ctx, Intent())
        CommonUtils.LotteryClickEvent_clickToTrend(ctx, Intent())
        CommonUtils.LotteryClickEvent_clickToSheetPath(ctx, Intent())
        // With isLogin false the betting record helper asks for the login screen instead; set back
        // to true it asks for the record screen.
        LoginUtil.isLogin = false
        CommonUtils.LotteryClickEvent_clickBettingRecord(ctx)
        LoginUtil.isLogin = true
        CommonUtils.LotteryClickEvent_clickBettingRecord(ctx)
        // The activity's class name starts with com. while its plug-in package starts with co.;
        // both are matched exactly.
        val login = "co.galrilor.android.plugin.user/com.galrilor.android.plugin.user.login.LoginActivity"
        val expected = listOf(login, "co.galrilor.android.plugin.lottery/co.galrilor.android.plugin.lottery.activity.buycar.BuycarActivity",
                "co.galrilor.android.plugin.main/co.galrilor.android.plugin.main.ui.lotto.LottoActivity",
                "co.galrilor.android.plugin.sheetpath/co.galrilor.android.plugin.sheetpath.activity.MainActivity", login,
                "co.galrilor.android.plugin.main/co.galrilor.android.plugin.main.ui.me.bettingRecord.BettingRecordActivity")
        assertEquals(expected.size, asked().size)
        // Each message must hold its component as package/class in braces, the way ComponentName
        // prints itself.
        expected.zip(asked()).forEach { (component, log) -> assertTrue(log, log.contains("{$component}")) }
        assertTrue(asked().all { it.endsWith("no host") })
    }

    @Test
    fun moneyIsFormattedWithTwoDecimals() {
        // Doubles and numeric strings get two decimals, while null, empty or non-numeric input
        // gives "0.0" with one.
        assertEquals("1234.50", CommonUtils.getStringOutE(1234.5))
        assertEquals("0.00", CommonUtils.getStringOutE(0.0))
        assertEquals("7.00", CommonUtils.getStringOutE("7"))
        for (bad in listOf(null, "", "abc")) assertEquals("0.0", CommonUtils.getStringOutE(bad))
        // jiSuanJingE multiplies: 2.0 × 3.5 = 7.00.
        assertEquals("7.00", CommonUtils.jiSuanJingE(2.0, 3.5))
        assertEquals("3.25", CommonUtils.doubelSub(5.5, 2.25))
        // 0.1 + 0.2 comes out as exactly 0.30, not the binary double's 0.30000000000000004.
        assertEquals("0.30", CommonUtils.doubleAdd(0.1, 0.2))
        // subZeroAndDot drops trailing zeros but keeps one after the point: 1.500 becomes 1.5,
        // 2.000 becomes 2.0, and text without a point is unchanged.
        assertEquals("1.5", CommonUtils.subZeroAndDot("1.500"))
        assertEquals("2.0", CommonUtils.subZeroAndDot("2.000"))
        assertEquals("10", CommonUtils.subZeroAndDot("10"))
        assertEquals("", CommonUtils.subZeroAndDot(""))
    }

    @Test
    fun divisionRoundsHalfUpAndRefusesANegativeScale() {
        // 10 / 3 to two places is 3.33, and 2 / 3 rounds half up to 0.67.
        assertEquals(3.33, CommonUtils.doubleDiv(10.0, 3.0, 2), 0.0)
        assertEquals(0.67, CommonUtils.doubleDiv(2.0, 3.0, 2), 0.0)
        // A negative scale throws IllegalAccessException and a zero divisor throws
        // ArithmeticException.
        assertTrue(runCatching { CommonUtils.doubleDiv(1.0, 3.0, -1) }.exceptionOrNull() is IllegalAccessException)
        assertTrue(runCatching { CommonUtils.doubleDiv(1.0, 0.0, 2) }.exceptionOrNull() is ArithmeticException)
    }

    @Test
    fun drawSumsParityAndSize() {
        // hezhi sums the plus-separated balls, so 3+5+6 = 14; an empty draw gives "-".
        assertEquals("14", CommonUtils.hezhi("k3", "3+5+6"))
        assertEquals("-", CommonUtils.hezhi("k3", ""))
        // Parity of the sum: 1+2 = 3 is 单 and 1+3 = 4 is 双.
        assertEquals("单", CommonUtils.danShuang("k3", "1+2"))
        assertEquals("双", CommonUtils.danShuang("k3", "1+3"))
        assertEquals("-", CommonUtils.danShuang("k3", ""))
        // For k3, 3+3+4 = 10 is 小 and 5+5+1 = 11 is 大; 3d splits between 13 and 14, and pk10 has
        // no size.
        assertEquals(listOf("小", "大"), listOf("3+3+4", "5+5+1").map { CommonUtils.daXiao("k3", it) })
        assertEquals(listOf("小", "大"), listOf("4+4+5", "4+5+5").map { CommonUtils.daXiao("3d", it) })
        assertEquals("-", CommonUtils.daXiao("pk10", "1+2"))
        // typeNumber: 0 and 4 give 小双, 5 and 9 give 大单, and 12, outside 0 to 9, gets - for size
        // but still a parity.
        assertEquals(listOf("小双", "小双", "大单", "大单", "-双"), listOf(0, 4, 5, 9, 12).map { CommonUtils.typeNumber(it) })
        // elevenX5 works on the sum: 15 gives 小 单 and 30 gives 大 双, while the three-ball 1+2+3
        // gets a blank size with parity 双.
        assertEquals(listOf("小 单", "大 双", " 双"), listOf("1+2+3+4+5", "10+11+9", "1+2+3").map { CommonUtils.elevenX5(it) })
        // The result is the spread between the largest and the smallest value, 9 − 3 = 6.
        assertEquals("6", CommonUtils.methodSub(listOf("3", "9", "5")))
    }

    @Test
    fun drawShapesAndDragonTiger() {
        // qianShan names three digits: consecutive in either order is 顺子, all equal 豹子, one pair
        // 组三, all different 组六.
        assertEquals(listOf("顺子", "顺子", "组六", "豹子", "组三"),
                listOf(listOf(1, 2, 3), listOf(3, 2, 1), listOf(1, 5, 9), listOf(4, 4, 4), listOf(4, 4, 6)).map { CommonUtils.qianShan(it) })
        // Balls 01 to 10 with two digits each, joined by +, tried ascending and then descending.
        val balls = (1..10).map { "%02d".format(it) }
        // Each of the first five balls is set against the ball at the mirrored position: ascending
        // gives 虎 everywhere, descending gives 龙.
        assertEquals("虎|虎|虎|虎|虎", CommonUtils.pk10RightHead(balls.joinToString("+")))
        assertEquals("龙|龙|龙|龙|龙", CommonUtils.pk10RightHead(balls.reversed().joinToString("+")))
    }

    @Test
    fun textHelpers() {
        // formatQishu keeps the last four characters, leaves shorter text alone and shows -- for
        // null.
        assertEquals("--", CommonUtils.formatQishu(null))
        assertEquals("3456", CommonUtils.formatQishu("123456"))
        assertEquals("12", CommonUtils.formatQishu("12"))
        // The alpha byte is dropped, leaving six lower-case hex digits after #.
        assertEquals("#00ff00", CommonUtils.toHexEncoding(0xFF00FF00.toInt()))
        assertEquals("#010203", CommonUtils.toHexEncoding(Color.rgb(1, 2, 3)))
        // An optional sign, digits and an optional fraction pass; a trailing point, letters, null
        // and empty fail.
        assertTrue(listOf("12", "-1.5", "+3").all { CommonUtils.isNumeric(it) })
        assertFalse(listOf(null, "", "1.", "abc", "1a5").any { CommonUtils.isNumeric(it) })
        // The text is trimmed and split on single spaces, so a double space gives an empty item,
        // while empty text gives no items.
        assertEquals(listOf("a", "", "b"), CommonUtils.getStrArr(" a  b "))
        assertEquals(emptyList<String>(), CommonUtils.getStrArr(""))
        assertTrue(CommonUtils.checkArrIs(listOf("12", "34"), "^\\d+$"))
        assertFalse(CommonUtils.checkArrIs(listOf("12", "a"), "^\\d+$"))
        // An empty list does not pass.
        assertFalse(CommonUtils.checkArrIs(emptyList(), "^\\d+$"))
        // checkRepeat is true only when no value repeats.
        assertTrue(CommonUtils.checkRepeat(listOf("1", "2")))
        assertFalse(CommonUtils.checkRepeat(listOf("1", "2", "1")))
        // Signed integers are collected in order; from "1.5 --3" only 1 and -3 come back.
        assertEquals(listOf(12, -3), CommonUtils.getValueFromString("a12b-3c"))
        assertEquals(listOf(1, -3), CommonUtils.getValueFromString("1.5 --3"))
        assertEquals("1.0", CommonUtils.getVersionName(CommonInit.getCtx()))
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun densityConversionRounds() {
        // At xxhdpi the density is 3: 10 dp is 30 px, and 100 px is 33.3 dp, rounded to 33.
        assertEquals(30, CommonUtils.dip2px(CommonInit.getCtx(), 10f))
        assertEquals(33, CommonUtils.px2dip(CommonInit.getCtx(), 100))
    }

    @Test
    fun orientationLocksPortraitNearUprightAndHandsLandscapeToTheSensor() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val detector = OrientationDetector(activity, 3)
        fun at(angle: Int): Int {
            detector.onOrientationChanged(angle)
            return activity.requestedOrientation
        }
        // Angles within 9 degrees of upright, and -1 for an unknown orientation, lock portrait.
        for (upright in listOf(-1, 0, 9, 351)) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, at(upright))
        }
        // Within 9 degrees of 90 or 270 hands the orientation back to the sensor.
        for (landscape in listOf(81, 90, 99, 261, 279)) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, at(landscape))
        }
        // Angles in between, 180 included, leave portrait as it was.
        for (between in listOf(10, 80, 100, 180, 260, 280, 350)) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, at(between))
        }
    }

    @Test
    fun remenBeanSurvivesAParcel() {
        // Every field gets a value, the integer providerId included, so the round trip covers each
        // write.
        val bean = RemenBean().apply {
            guest_url = "g"; game_name = "Avalon"; id = "103"; name = "n"; code = "MGA03"; image_url = "i"; providerId = 7
        }
        val parcel = Parcel.obtain()
        bean.writeToParcel(parcel, 0)
        // Rewinding lets the creator read from the first byte written.
        parcel.setDataPosition(0)
        // The two beans are compared through their toString output.
        assertEquals(bean.toString(), RemenBean.CREATOR.createFromParcel(parcel).toString())
        parcel.recycle()
    }
}
