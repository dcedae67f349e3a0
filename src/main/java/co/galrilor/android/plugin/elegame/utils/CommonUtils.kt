/*
 * Holds stateless helpers used across the game screens, gathered in one object with no shared
 * state, so any method can be called on its own in any order. They cover unit and color
 * conversion, HTML-styled text, number and money formatting, and splitting and checking lists of
 * strings. They also derive lottery labels from draw results: most of these first sum a
 * "+"-separated ball string through hezhi and then map the sum or parity to a label. The last
 * group opens activities in other plugins through RePlugin, using the caller's intent or a fresh
 * one.
 */
package co.galrilor.android.plugin.elegame.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import co.galrilor.android.test.login.LoginUtil
import com.qihoo360.replugin.RePlugin
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs

object CommonUtils {

    /**
     * Appends one space per count, so a count of zero or less returns an empty string.
     */
    fun getBlankSpace(count: Int = 1): String {
        val sb = StringBuilder()
        for (i in 0 until count) {
            sb.append(" ")
        }
        return sb.toString()
    }

    /**
     * 获取color
     */
    fun getColor(context: Context, colorId: Int): Int {
        // From API 23 the context resolves the color itself; older releases fall back to the
        // Resources lookup.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getColor(colorId)
        } else {
            context.resources.getColor(colorId)
        }
    }

    /**
     * 获取屏幕宽高
     */
    fun getScreenSize(activity: Activity): IntArray {
        val metrics = DisplayMetrics();
        val windowManager = activity.windowManager;
        windowManager.defaultDisplay.getMetrics(metrics);
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * Rounds half up by adding 0.5 before truncating, so 10dp at density 2.75 gives 27.5 + 0.5 =
     * 28px.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun getAppName(mContext: Context): String {
        val packageInfo = getPackageInfo(mContext)
        // Returns an empty string when the package info or its application info is missing.
        return packageInfo?.applicationInfo?.loadLabel(mContext.packageManager)?.toString() ?: ""
    }

    /**
     * Returns null instead of throwing when the own package cannot be found; the stack trace is
     * only printed.
     */
    fun getPackageInfo(context: Context): PackageInfo? {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo
    }

    fun setTextForHtml(html: String): Spanned? {
        // FROM_HTML_MODE_LEGACY on API 24 and later keeps the same block spacing as the
        // single-argument call used on older releases.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }

    fun formatTextWithColor(context: Context, colorId: Int, str2: String, str1: String = "第", str3: String = "期"): Spanned? {
        // With the defaults this builds text such as 第 <font color="#rrggbb">123</font> 期, with
        // the color taken from the resource and the middle part shown in it.
        return setTextForHtml(String.format("%1s <font color=\"${toHexEncoding(getColor(context, colorId))}\">%2s</font> %3s", str1, str2, str3))
    }

    fun formatTextHistoryNumber(context: Context, str: String): String {
        return String.format("<font color=\"#ff0000\">%s</font>", str)
    }

    /**
     * Drops the alpha channel and writes each channel as two lowercase hex digits, so red 10,
     * green 255 and blue 0 give "#0aff00".
     */
    fun toHexEncoding(color: Int): String {
        val sb = StringBuffer()
        var R = Integer.toHexString(Color.red(color))
        var G = Integer.toHexString(Color.green(color))
        var B = Integer.toHexString(Color.blue(color))

        //判断获取到的R,G,B值的长度 如果长度等于1 给R,G,B值的前边添0
        R = if (R.length == 1) "0$R" else R
        G = if (G.length == 1) "0$G" else G
        B = if (B.length == 1) "0$B" else B

        sb.append("0x")
        sb.append(R)
        sb.append(G)
        sb.append(B)
        // Hex digits never contain an x, so only the leading prefix is turned into "#".
        return sb.toString().replace("0x", "#")
    }

    fun isNumeric(str: String?): Boolean {

        if (str.isNullOrEmpty()) {
            return false
        }
        // Allows an optional sign and an optional fraction with at least one digit after the dot,
        // so "-3.5" matches but "3." and ".5" do not.
        val pattern = Pattern.compile("^[-+]?[0-9]+(\\.[0-9]+)?$") // 正则表达式
        val isNum = pattern.matcher(str) // matcher是全匹配
        return isNum.matches()
    }

    /**
     * 获取当前时间
     */
    fun getTodayDate(pattern: String = "yyyy-MM-dd"): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
    }

    fun getStrArr(str: String, pattern: String = " "): List<String> {
        if (str.isEmpty()) {
            return emptyList()
        }
        // Splits on the literal text, not a regex; after the outer trim, repeated separators still
        // yield empty entries, so "1  2" gives "1", "", "2".
        return str.trim().split(pattern)
    }

    /**
     * Returns true only if the list is non-empty and the pattern is found somewhere in every
     * entry; an unanchored pattern can match part of an entry.
     */
    fun checkArrIs(arr: List<String>, patternStr: String): Boolean {
        if (arr.isNotEmpty()) {
            val pattern = Pattern.compile(patternStr) // 正则表达式
            for (i in arr.indices) {
                val matcher = pattern.matcher(arr[i])
                if (!matcher.find()) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Keeps the first occurrence of each value in its original order; contains makes this
     * quadratic in the list size.
     */
    fun checkRepeatArr(arr: List<String>): List<String> {
        val list = mutableListOf<String>()
        arr.indices.forEach {
            if (!list.contains(arr[it])) {
                list.add(arr[it])
            }
        }
        return list
    }

    fun checkRepeat(arr: List<String>): Boolean {
        val list = checkRepeatArr(arr)
        // Because duplicates are only dropped, never reordered, the lists are equal exactly when
        // the input had no duplicates.
        return list == arr
    }

    fun getValueFromString(str: String): List<Int> {
        val list = arrayListOf<Int>()
        if (str.isNotEmpty()) {
            // For "a1b-2.7" the matches are "1" and "-2.7", giving 1 and -2, since toInt truncates
            // toward zero.
            val pattern = Pattern.compile("-?\\d+(\\.\\d+)?")
            val matcher = pattern.matcher(str)
            while (matcher.find()) {
                // a decimal keeps its whole part
                list.add(matcher.group().toDouble().toInt())
            }
        }
        return list
    }

    /**
     * 100px at density 2.75 is 36.36, plus 0.5, truncated to 36dp.
     */
    fun px2dip(context: Context, pxValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }


    /**
     * Multiplies through BigDecimal and formats to two decimals, so 2.0 and 3.5 give "7.00".
     */
    fun jiSuanJingE(pt_jinge: Double, pt_beishu: Double): String {
        val b1 = BigDecimal(pt_jinge)
        val b2 = BigDecimal(pt_beishu)
        return getStringOutE(b1.multiply(b2).toDouble())
    }

    fun doubelSub(value1: Double, value2: Double): String {
        val b1 = BigDecimal(value1)
        val b2 = BigDecimal(value2)
        return getStringOutE(b1.subtract(b2).toDouble())
    }

    /**
     * The pattern always gives at least one integer digit and exactly two decimals, so 0.5 gives
     * "0.50"; the separator follows the default locale.
     */
    fun getStringOutE(d: Double): String {
        return if (d == 0.00 && d == 0.000) {
            "0.00"
        } else
            DecimalFormat("#######0.00").format(d)
    }

    fun getStringOutE(price: String?): String {
        // Null, empty or unparseable text gives "0.0", while any parsed value takes the
        // two-decimal path.
        return if (price.isNullOrEmpty()) "0.0"
        else {
            try {
                getStringOutE(price.toDouble())
            } catch (e: NumberFormatException) {
                "0.0"
            }
        }
    }

    fun doubleAdd(value1: Double, value2: Double): String {
        val b1 = BigDecimal(value1)
        val b2 = BigDecimal(value2)
        return getStringOutE(b1.add(b2).toDouble())
    }

    fun doubleDiv(value1: Double, value2: Double, scale: Int): Double {
        // A negative scale is rejected before any division takes place.
        if (scale < 0) {
            throw IllegalAccessException("精确度不能小于0")
        }
        // Going through toString keeps the short decimal form, so 0.1 becomes exactly 0.1 rather
        // than its binary expansion.
        val b1 = BigDecimal(value1.toString())
        val b2 = BigDecimal(value2.toString())
        // Half up, so 10.0 / 3.0 at scale 2 gives 3.33 and 2.0 / 3.0 gives 0.67. A zero divisor
        // throws ArithmeticException.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * "12.500" becomes "12.5" and "12.000" becomes "12." and then "12.0"; text without a dot after
     * the first character is returned unchanged.
     */
    fun subZeroAndDot(s: String): String {
        var result = ""
        if (s.isNotEmpty()) {
            result = s
            if (result.indexOf(".") > 0) {
                result = result.replace(Regex("0+?$"), "") //去掉多余的0
                result = result.replace(Regex("[.]$"), ".0") //如最后一位是.则补0
            }
        }
        return result
    }

    /**
     * 和值
     */
    fun hezhi(jsTag: String, balls: String): String {
        // Sums the parts of a string such as "3+5+6" to "14"; empty input gives "-", and a
        // non-integer part throws NumberFormatException.
        return if (balls.isEmpty()) {
            "-"
        } else {
            val list = balls.split("+")
            var sum = 0
            list.indices.forEach {
                sum += list[it].toInt()
            }
            sum.toString()
        }
    }

    /**
     * 单双
     */
    fun danShuang(jsTag: String, balls: String): String {
        return if (balls.isNotEmpty()) {
            // Only reached with non-empty balls, so the sum is always numeric here.
            val sum = hezhi(jsTag, balls).toInt()
            if (sum % 2 == 0) {
                "双"
            } else {
                "单"
            }
        } else {
            "-"
        }
    }

    fun danShuangOne(i: Int): String {
        return if (i % 2 == 0) {
            "双"
        } else {
            "单"
        }
    }

    /**
     * 大小 pcdd
     */
    fun daXiaoPcdd(i: Int): String {
        // Any value outside 0 to 13, negatives included, counts as 大.
        return if (i in 0..13) {
            "小"
        } else {
            "大"
        }
    }

    /**
     * 大小
     */
    fun daXiao(jsTag: String, balls: String): String {
        // balls must be non-empty, since the "-" that hezhi returns for empty input cannot be
        // parsed as an Int.
        val sum = hezhi(jsTag, balls).toInt()
        // k3 sums from 0 to 10 are 小 and 3d sums from 0 to 13 are 小; any other tag gives "-"
        // whatever the sum.
        return if (jsTag == "k3") {
            if (sum in 0..10) {
                "小"
            } else {
                "大"
            }
        } else if (jsTag == "3d") {
            if (sum in 0..13) {
                "小"
            } else {
                "大"
            }
        } else {
            "-"
        }
    }

    /**
     * Joins size and parity, so 7 gives "大单" and 12 gives "-双" because only 0 to 9 have a size.
     */
    fun typeNumber(s: Int): String {
        val daXiao = if (s in 0..4) {
            "小"
        } else {
            if (s in 5..9) {
                "大"
            } else {
                "-"
            }
        }
        return daXiao + if (s % 2 == 0) {
            "双"
        } else {
            "单"
        }
    }

    /**
     * Returns the spread between the largest and smallest value, so "3", "9", "1" give "8"; an
     * empty list throws on the first index.
     */
    fun methodSub(list: List<String>): String {
        val numbers: List<Int> = list.map { it.toInt() }
        var min = numbers[0]
        var max = numbers[0]
        for (i in numbers.indices) {
            if (numbers[i] > max) {
                max = numbers[i]
            }
            if (numbers[i] < min) {
                min = numbers[i]
            }
        }
        return "${max - min}"
    }

    fun qianShan(list: List<Int>): String {
        // Reads indices 0 to 2, so at least three entries are needed. All-distinct values fall
        // under 顺子 (three running numbers, up or down) or 组六, all-equal values give 豹子, and
        // anything else gives 组三.
        return if (list.size == list.toSet().size) {
            if (abs(list[0] - list[1]) == 1 && abs(list[1] - list[2]) == 1 && abs(list[1] - list[2]) == 1 && abs(list[2] - list[0]) == 2) {
                "顺子"
            } else {
                "组六"
            }
        } else {
            if (list.toSet().size == 1) {
                "豹子"
            } else {
                "组三"
            }
        }


    }

    /**
     * 龙虎
     * "01+02+03+04+05+06+07+08+09+10" 位数为从1到10
     */
    fun pk10RightHead(balls: String): String {
        // Pairs position i with its mirror from the end, so ten balls compare 1 with 10 up to 5
        // with 6, and at least five entries are needed.
        val list = balls.split("+")
        val sb = StringBuilder()
        for (i in 0..4) {
            // Compares text, not numbers, which orders the values numerically only while every
            // entry has the same zero-padded width.
            if (list[i] > list[list.size - 1 - i]) {
                sb.append("龙")
            } else {
                sb.append("虎")
            }
            if (i != 4) {
                sb.append("|")
            }
        }
        return sb.toString()
    }

    fun elevenX5(balls: String): String {
        val list = balls.split("+")
        var sum = 0
        list.forEach {
            sum += it.toInt()
        }
        // Sums from 15 to 29 are 小 and from 30 to 45 are 大; other sums leave this empty, giving a
        // leading space as in " 单".
        val str1 = if (15 <= sum && 29 >= sum) {
            "小"
        } else if (30 <= sum && 45 >= sum) {
            "大"
        } else {
            ""
        }
        val str2 = if (sum % 2 == 0) {
            "双"
        } else {
            "单"
        }
        // For example "01+05+07+09+11" sums to 33 and gives "大 单".
        return "$str1 $str2"
    }

    fun hideSoftInput(mContext: Context, view: View) {
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was forced open explicitly.
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun isShowSoftInput(mContext: Context) {
    }

    fun formatQishu(qishu: String?): String {
        // Keeps the last four characters, so "987654" gives "7654"; shorter values are returned
        // whole and null or empty gives "--".
        return if (qishu.isNullOrEmpty()) {
            "--"
        } else {
            if (qishu.length > 4) {
                qishu.substring(qishu.length - 4, qishu.length)
            } else {
                qishu
            }
        }
    }

    /**
     * Falls back to "1.0" when either the package info or its version name is missing.
     */
    fun getVersionName(context: Context): String {
        val packageInfo: PackageInfo? = getPackageInfo(context)
        if (packageInfo != null) {
            val versionName: String? = packageInfo.versionName
            if (versionName != null) {
                return versionName
            }
        }
        return "1.0"
    }

    fun clickToLogin(mContext: Context) {
        // Opens the login activity of the user plugin with a fresh intent, so no extras are
        // carried over.
        RePlugin.startActivity(
            mContext,
            RePlugin.createIntent("co.galrilor.android.plugin.user", "com.galrilor.android.plugin.user.login.LoginActivity")
        )
    }

    fun clickToBuyCar(mContext: Context, intent: Intent) {
        // The caller's intent supplies any extras, while the plugin and activity class are fixed
        // here.
        RePlugin.startActivity(mContext, intent, "co.galrilor.android.plugin.lottery", "co.galrilor.android.plugin.lottery.activity.buycar.BuycarActivity")
    }

    fun LotteryClickEvent_clickBettingRecord(mContext: Context) {
        // Users who are not logged in are sent to login instead of the betting record; logged-in
        // users get the record with gameType "1".
        if (!LoginUtil.isLogin()) {
            clickToLogin(mContext)
        } else {
            val gotoBettingRecordActivityIntent = Intent()
            gotoBettingRecordActivityIntent.putExtra("gameType", "1")
            RePlugin.startActivity(
                mContext, gotoBettingRecordActivityIntent, "co.galrilor.android.plugin.main",
                "co.galrilor.android.plugin.main.ui.me.bettingRecord.BettingRecordActivity"
            )
        }
    }

    fun LotteryClickEvent_clickToTrend(mContext: Context, intent: Intent) {
        // Forwards the caller's intent unchanged to the trend screen in the main plugin.
        RePlugin.startActivity(mContext, intent, "co.galrilor.android.plugin.main", "co.galrilor.android.plugin.main.ui.lotto.LottoActivity")
    }

    fun LotteryClickEvent_clickToSheetPath(mContext: Context, intent: Intent) {
        RePlugin.startActivity(mContext, intent, "co.galrilor.android.plugin.sheetpath", "co.galrilor.android.plugin.sheetpath.activity.MainActivity")
    }
}
