/*
 * Checks the search screen and the rebate screen against the test API server. Search is driven by
 * typing into the field and tapping its button, then reading the result list. The rebate screen
 * loads its amount, period, rates and level table when opened, and claiming moves that amount into
 * the server's wallet.
 */
package co.galrilor.android.plugin.elegame

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import co.galrilor.android.commonlib.ui.TitleBar
import co.galrilor.android.plugin.elegame.activity.EleReturnMoneyActivity
import co.galrilor.android.plugin.elegame.activity.GamePlayActivity
import co.galrilor.android.plugin.elegame.activity.SearchActivity
import co.galrilor.android.plugin.elegame.bean.ReturnResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class SearchAndRebateTest : HostedTest() {

    /**
     * The view ele_search_cancel submits the typed text.
     */
    private fun search(a: Activity, text: String) {
        a.findViewById<EditText>(R.id.et_search).setText(text)
        a.findViewById<View>(R.id.ele_search_cancel).performClick()
    }

    private fun results(a: Activity) = a.findViewById<RecyclerView>(R.id.search_recyc_view)
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /**
     * Texts of every cell in the given list, in order.
     */
    private fun cells(a: Activity, id: Int) = StartPlugin.texts(a.findViewById<RecyclerView>(id))

    @Test
    fun searchShowsTheMatchesOfTheHallsTagAndOpensOne() {
        val a = open(SearchActivity::class.java, Intent().putExtra("tag", "fg"))
        // The padded, lower-case text still finds the fg game.
        search(a, "  dragon ")
        await { results(a).adapter }
        assertEquals(1, results(a).adapter!!.itemCount)
        assertEquals("Dragon Tiger", StartPlugin.texts(results(a))[0])
        // With a match the empty label stays hidden.
        assertEquals(View.GONE, a.findViewById<View>(R.id.ele_search_null).visibility)
        results(a).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = await { shadowOf(a).nextStartedActivity }
        // Results open the game with type 1, so GamePlayActivity reads enter_search.
        assertEquals("1", play.getStringExtra("type"))
        val web = open(GamePlayActivity::class.java, play).findViewById<android.webkit.WebView>(R.id.play_game_web)
        // Game id 203 under tag fg shows that the search kept to the tag it was given.
        assertEquals(server.base() + "/play?tag=fg&gameid=203", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun searchWithoutMatchesShowsTheEmptyLabelAndBlankInputSendsNothing() {
        val a = open(SearchActivity::class.java, Intent().putExtra("tag", "mg"))
        search(a, "Lucky Panda") // an fg game
        await { a.findViewById<View>(R.id.ele_search_null).visibility == View.VISIBLE }
        // No match leaves the list without an adapter.
        assertNull(results(a).adapter)
        // extras without a tag: the search keeps its own "mg"
        val b = open(SearchActivity::class.java, Intent().putExtra("pt_name", "MG电子"))
        // Blank input is refused on the device with a toast and sends no request.
        search(b, "   ")
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast())
        StartPlugin.settle { false }
        assertNull(results(b).adapter)
        search(b, "avalon")
        // The default tag mg finds its own game.
        assertEquals(1, await { results(b).adapter }.itemCount)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes: the table outgrows the screen
    fun rebateScreenShowsAmountPeriodRatesAndLevelTable() {
        val a = open(EleReturnMoneyActivity::class.java)
        await { text(a, R.id.return_money).takeIf { it.isNotEmpty() } }
        // The claimable amount shows with two decimals.
        assertEquals("36.80", text(a, R.id.return_money))
        assertEquals("2026-12-14 00:00:00 至 2026-12-15 23:59:59", text(a, R.id.btime_go_etime))
        // Each order row reads platform, rate, bet total and rebate: 3200.00 × 0.8% = 25.60 and
        // 1600.00 × 0.7% = 11.20, together the 36.80 above.
        assertEquals(listOf("MG电子", "0.8%", "3200.00", "25.60", "FG电子", "0.7%", "1600.00", "11.20"), cells(a, R.id.ele_recyc_order))
        // The level grid runs row by row, the platform headers first, then each level's rates.
        val level = listOf("MG电子", "FG电子", "0.5%", "0.4%", "0.6%", "0.5%", "0.8%", "0.7%")
        // The left column starts with its header, then the thresholds, with large ones shortened
        // to 万 and 亿 forms.
        val left = listOf("有效投注", "5000", "1万+", "2亿+")
        assertEquals(level, cells(a, R.id.ele_recyc_level))
        assertEquals(left, cells(a, R.id.ele_recyc_level_left))
        // the right image reloads the same table; the left image closes the screen
        a.findViewById<TitleBar>(R.id.title_return_money).rightImg.performClick()
        StartPlugin.settle { false }
        // Reloading gives the same table rather than adding rows.
        assertEquals(level, cells(a, R.id.ele_recyc_level))
        assertEquals(left, cells(a, R.id.ele_recyc_level_left))
        a.findViewById<TitleBar>(R.id.title_return_money).getChildAt(0).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun levelTagsShortenOnlyDottedAmountsWithinTheirBounds() {
        val a = open(EleReturnMoneyActivity::class.java) as EleReturnMoneyActivity
        await { text(a, R.id.return_money).isNotEmpty() }
        val amounts = listOf("9999.9", "10000.0", "99990000.0", "99995000.0", "100000000.0", "999900000000.0", "1000000000000.0", "20000")
        // Called directly with one level for each amount, all at rate 0.1; the first header entry
        // heads the left column.
        a.showSucceedReturn(ReturnResult("b", "e", "1", emptyList(), listOf("投注", "MG"), amounts.map { listOf(it, 0.1) }))
        advance(100)
        // Only dotted amounts from 10000.0 to 99990000.0 become N万+ and those from 100000000.0 to
        // 999900000000.0 become N亿+; 99995000.0 falls between the ranges, 1000000000000.0 lies
        // above them and 20000 has no point, so all three stay as sent.
        assertEquals(listOf("投注", "9999.9", "1万+", "9999万+", "99995000.0", "1亿+", "9999亿+", "1000000000000.0", "20000"),
                cells(a, R.id.ele_recyc_level_left))
    }

    @Test
    fun claimingPaysTheRebateIntoTheWalletOnce() {
        val a = open(EleReturnMoneyActivity::class.java)
        // Two screens load the same amount so the second can try to claim after the first has.
        val b = open(EleReturnMoneyActivity::class.java)
        await { text(a, R.id.return_money).isNotEmpty() && text(b, R.id.return_money).isNotEmpty() }
        a.findViewById<View>(R.id.take_money_click).performClick()
        // A successful claim sets the shown amount to 0.
        await { text(a, R.id.return_money) == "0" }
        assertEquals("领取成功!", ShadowToast.getTextOfLatestToast())
        // 1024.50 + 36.80 = 1061.30 in the wallet.
        assertEquals("1061.30", server.wallet())
        // a screen that still shows the old amount is refused by the server
        b.findViewById<View>(R.id.take_money_click).performClick()
        // The server's refusal text appears and the wallet does not change.
        assertEquals("暂无可领取的返水", await { ShadowToast.getTextOfLatestToast().takeIf { it != "领取成功!" } })
        assertEquals("1061.30", server.wallet())
    }

    @Test
    fun aZeroAmountIsNotClaimed() {
        val a = open(EleReturnMoneyActivity::class.java)
        await { text(a, R.id.return_money).isNotEmpty() }
        // Each spelling of zero is caught on the device with a toast.
        for (zero in listOf("0", "0.0", "0.00")) {
            a.findViewById<TextView>(R.id.return_money).text = zero
            a.findViewById<View>(R.id.take_money_click).performClick()
            assertEquals("暂时没有返水领取,多多投注哦~~", ShadowToast.getTextOfLatestToast())
        }
        StartPlugin.settle { false }
        // Settling shows that no claim reached the server, since the wallet keeps 1024.50.
        assertEquals("1024.50", server.wallet())
    }

    @Test
    fun rebateRecordLinkAsksTheHostForTheUserPlugin() {
        open(EleReturnMoneyActivity::class.java).findViewById<View>(R.id.look_fox).performClick()
        // The rebate record link asks the host for the user plug-in's winning details screen, and
        // the request shows in the log.
        assertTrue(ShadowLog.getLogsForTag("RePlugin").any { it.msg.contains("co.galrilor.android.plugin.user/com.galrilor.android.plugin.user.accountdetails.WinningDetailsActivity") })
    }
}
