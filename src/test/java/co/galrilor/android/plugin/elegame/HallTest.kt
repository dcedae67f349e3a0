/*
 * Checks the game hall screen from end to end against the test API server, from what a launch
 * shows, through carousel and grid loading and opening games, to refreshing the balance and
 * closing. Each test builds a hall with HostedTest.hall, whose defaults are tag mg, type 1 and
 * enable "0", and reads its views by id. Network results arrive asynchronously, so checks wait
 * with await, while the carousel timer is stepped with advance.
 */
package co.galrilor.android.plugin.elegame

import a.b.c.d.e.http.ext.API_URL_KEY
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import co.galrilor.android.commonlib.ui.TitleBar
import co.galrilor.android.commonlib.utils.Preference
import co.galrilor.android.plugin.elegame.activity.EleGameActivity
import co.galrilor.android.plugin.elegame.activity.GamePlayActivity
import co.galrilor.android.plugin.elegame.activity.SearchActivity
import co.galrilor.android.plugin.elegame.contract.EleLoginCon
import co.galrilor.android.plugin.elegame.presenter.EleLoginPresenter
import co.galrilor.android.test.login.LoginUtil
import co.galrilor.refresh.BxRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class HallTest : HostedTest() {

    /**
     * The title bar's texts in order: the platform name first, then the balance.
     */
    private fun title(a: Activity) = StartPlugin.texts(a.findViewById<TitleBar>(R.id.title_ele_game))
    private fun pager(a: Activity) = a.findViewById<ViewPager>(R.id.viewpager)
    private fun grid(a: Activity) = a.findViewById<RecyclerView>(R.id.ele_recycview)
    /**
     * Background colour of each carousel dot in order; the lit dot carries the theme colour and
     * the others #cccccc.
     */
    private fun dotColors(a: Activity): List<Int> = a.findViewById<LinearLayout>(R.id.ll_points).let { dots ->
        (0 until dots.childCount).map { (dots.getChildAt(it).background as GradientDrawable).color!!.defaultColor }
    }
    /**
     * The page on screen is the pager child whose left edge equals the pager's scroll offset.
     */
    private fun currentPage(a: Activity): View = pager(a).let { p ->
        (0 until p.childCount).map { p.getChildAt(it) }.first { it.left == p.scrollX }
    }
    /**
     * Zero while the grid has no adapter yet.
     */
    private fun gridSize(a: Activity) = grid(a).adapter?.itemCount ?: 0
    /**
     * Builds a single-pointer event at x 10 and the given y and sends it through the view's normal
     * touch dispatch.
     */
    private fun touch(v: View, action: Int, y: Float = 100f) =
            v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, y, 0))

    @Test
    fun startShowsPlatformNameAndCachedBalance() {
        // The default hall shows its ptName and the 12.5 given to hostSignIn, formatted with two
        // decimals.
        assertEquals(listOf("MG电子", "¥:12.50元"), title(hall()))
        // With tag fg and type 2 the title shows FG棋牌, not the ptName passed in.
        assertEquals("FG棋牌", title(hall("fg", "2", ptName = "FG电子"))[0])
        // With no cached balance the title falls back to ¥:0.0元.
        LoginUtil.setCacheValue("User-price", null)
        assertEquals(listOf("FG电子", "¥:0.0元"), title(hall("fg", "1", ptName = "FG电子")))
    }

    @Test
    fun startDoesNotOpenSearchUntilTheFieldIsTapped() {
        val a = hall()
        // Waiting for the grid first shows that loading alone starts no search screen.
        await { gridSize(a) > 0 }
        assertNull(shadowOf(a).nextStartedActivity)
        // Focusing the field is enough to start SearchActivity, and it carries the hall's tag.
        a.findViewById<EditText>(R.id.et_search).requestFocus()
        val search = shadowOf(a).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("mg", search.getStringExtra("tag"))
    }

    @Test
    fun maintenanceShowsOverlayAndLoadsNothing() {
        // The enable flag means maintenance both as "1" and as "1.0".
        for (enable in listOf("1", "1.0")) {
            val a = hall(enable = enable)
            // Settling with a check that never holds runs all pending work, so a late answer
            // cannot fill a view after the asserts.
            StartPlugin.settle { false }
            assertEquals(View.VISIBLE, a.findViewById<View>(R.id.root_weihu).visibility)
            assertNull(pager(a).adapter)
            assertNull(grid(a).adapter)
        }
        // The default enable "0" hides the overlay.
        assertEquals(View.GONE, hall().findViewById<View>(R.id.root_weihu).visibility)
    }

    @Test
    fun carouselGroupsGamesInThreesWithTagsDotsAndPlayButtons() {
        val a = hall()
        await { pager(a).adapter }
        // seven recommended games: pages of 3, 3 and 1, one dot a page, the start page on the first dot
        assertEquals(3, a.findViewById<LinearLayout>(R.id.ll_points).childCount)
        assertEquals(0, pager(a).currentItem % 3)
        assertEquals(listOf(Color.parseColor("#fd7c34"), Color.parseColor("#cccccc"), Color.parseColor("#cccccc")), dotColors(a))
        val page = currentPage(a)
        // A page lists its three game names, then one play button per slot.
        assertEquals(listOf("Mega Moolah", "Thunderstruck", "Avalon", "试玩", "试玩", "试玩"), StartPlugin.texts(page))
        // The first two slots show their tag and the third hides it, so the tag follows each
        // game's data and not the slot.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.hot_tag1).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.hot_tag2).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.hot_tag3).visibility)
        // Two pages ahead without animation is the last page, which holds the seventh game alone.
        pager(a).setCurrentItem(pager(a).currentItem + 2, false)
        // The short advance lets the pager's page-change work run before the page is read.
        advance(100)
        assertEquals(listOf("Dragon Tiger", "试玩"), StartPlugin.texts(currentPage(a)))
        assertEquals(Color.parseColor("#fd7c34"), dotColors(a)[2])
        // going back one page lights that page's dot
        pager(a).setCurrentItem(pager(a).currentItem - 1, false)
        assertEquals(Color.parseColor("#fd7c34"), dotColors(a)[1])

        // A cached "User-test" of "1" hides the play buttons in a hall opened afterwards.
        LoginUtil.setCacheValue("User-test", "1")
        val plain = hall()
        await { pager(plain).adapter }
        assertEquals(View.GONE, currentPage(plain).findViewById<View>(R.id.ele_tuijian_play).visibility)
    }

    @Test
    fun carouselAdvancesEverySixSecondsExceptWhileTouched() {
        // Launched through the controller rather than hall() so the test can pause, stop and
        // destroy it later.
        val controller = StartPlugin.launch(StartPlugin.hallIntent("MG电子", "mg", "1", "0"))
        val a = controller.get()
        await { pager(a).adapter }
        StartPlugin.settle { false } // the timer's thread schedules its first tick
        val start = pager(a).currentItem
        // Just past six seconds the carousel has moved one page and the next dot is lit.
        advance(6100)
        assertEquals(start + 1, pager(a).currentItem)
        assertEquals(Color.parseColor("#fd7c34"), dotColors(a)[1])
        // a finger on the play row, below the game slots
        touch(pager(a), MotionEvent.ACTION_DOWN, pager(a).height - 5f)
        // While the finger stays down a full period passes without a move.
        advance(6000)
        assertEquals(start + 1, pager(a).currentItem)
        touch(pager(a), MotionEvent.ACTION_UP, pager(a).height - 5f)
        // After release the timer runs again and the next six seconds move one page.
        advance(6000)
        assertEquals(start + 2, pager(a).currentItem)
        // a closed hall's timer stops
        controller.pause().stop().destroy()
        // Two more periods after destroy leave the page where it was.
        advance(12000)
        assertEquals(start + 2, pager(a).currentItem)
    }

    @Test
    fun gridLoadsThirtyThenAppendsTheNextPageOnPullUp() {
        val a = hall()
        await { gridSize(a) == 30 }
        val refresh = a.findViewById<BxRefreshLayout>(R.id.melegameRefresh)
        // The refresh layout's loading indicator is found as its ProgressBar child.
        val spinner = (0 until refresh.childCount).map { refresh.getChildAt(it) }.first { it is ProgressBar }
        fun pullUpAtEnd() {
            // Scrolling far past the end leaves the grid on its last item before the pull.
            grid(a).scrollBy(0, 100000)
            // A press near the bottom followed by a move to the top is an upward pull, and the
            // spinner must show at once.
            touch(refresh, MotionEvent.ACTION_DOWN, refresh.height - 5f)
            touch(refresh, MotionEvent.ACTION_MOVE, 5f)
            assertEquals(View.VISIBLE, spinner.visibility)
        }
        pullUpAtEnd()
        // The second page adds five games, 35 in all.
        await { gridSize(a) == 35 }
        assertEquals(View.GONE, spinner.visibility)
        // page 2 is empty: nothing is added and the spinner still stops
        pullUpAtEnd()
        await { spinner.visibility == View.GONE }
        assertEquals(35, gridSize(a))
        assertEquals(2, (a as EleGameActivity).pageId)
        // a failed page stops it too, with a toast
        server.stop()
        pullUpAtEnd()
        await { spinner.visibility == View.GONE }
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast())
        // a success answer without a page stops it as well
        answerEveryRequestWith("""{"msg":0,"param":""}""")
        pullUpAtEnd()
        await { spinner.visibility == View.GONE }
        // The grid keeps its 35 items after an answer without a page.
        assertEquals(35, gridSize(a))
    }

    @Test
    fun tappingACarouselSlotOrAGridGameOpensItInGamePlay() {
        val a = hall()
        await { gridSize(a) > 0 && pager(a).adapter != null }
        // The middle slot of the first page opens game id 102 with tag mg and type 0.
        currentPage(a).findViewById<View>(R.id.tuijian_relative2).performClick()
        val fromCarousel = await { shadowOf(a).nextStartedActivity }
        assertEquals("0", fromCarousel.getStringExtra("type"))
        assertEquals(server.base() + "/play?tag=mg&gameid=102", fromCarousel.getStringExtra("enter_ele"))
        // Opening GamePlayActivity with those extras shows that the address is read from enter_ele
        // and loaded.
        val web = open(GamePlayActivity::class.java, fromCarousel).findViewById<WebView>(R.id.play_game_web)
        assertEquals(server.base() + "/play?tag=mg&gameid=102", shadowOf(web).lastLoadedUrl)

        // The grid item at position 2 maps to game id 103.
        grid(a).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val fromGrid = await { shadowOf(a).nextStartedActivity }
        assertEquals(GamePlayActivity::class.java.name, fromGrid.component!!.className)
        assertEquals(server.base() + "/play?tag=mg&gameid=103", fromGrid.getStringExtra("enter_ele"))
        // Opening from the grid also stores the hall's tag under hot_dz_refresh_tag.
        assertEquals("mg", Preference.spGetString("hot_dz_refresh_tag", ""))
    }

    @Test
    fun anUnknownGameIsRefusedWithTheServersText() {
        val a = hall()
        // The presenter is called directly with a game id the test server does not know.
        EleLoginPresenter(a as EleLoginCon.View).getEleLogin("mg", "999")
        // The toast shows the text from the server's answer.
        assertEquals("游戏不存在或已下线", await { ShadowToast.getTextOfLatestToast() })
        // No game screen starts after a refusal.
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun refreshingTheBalanceShowsAndCachesTheServersBalance() {
        val a = hall()
        // The title's right text is the balance refresh control.
        a.findViewById<TitleBar>(R.id.title_ele_game).rightTextview.performClick()
        // The server's 1024.50 replaces the 12.50 in the title and is cached as User-price.
        await { title(a)[1] == "¥:1024.50元" }
        assertEquals("1024.50", LoginUtil.getCacheValue("User-price"))
        assertEquals("刷新金额成功", ShadowToast.getTextOfLatestToast())
        server.stop()
        a.findViewById<TitleBar>(R.id.title_ele_game).rightTextview.performClick()
        // The filter skips the earlier success toast so the wait ends on the failure.
        assertEquals("请求失败!", await { ShadowToast.getTextOfLatestToast().takeIf { it != "刷新金额成功" } })
        // a success answer without the balance fails too, and the cached balance stays
        answerEveryRequestWith("""{"msg":0,"param":""}""")
        // Counting toasts first lets the wait see a new toast even though its text equals the
        // previous failure.
        val shown = ShadowToast.shownToastCount()
        a.findViewById<TitleBar>(R.id.title_ele_game).rightTextview.performClick()
        await { ShadowToast.shownToastCount() > shown }
        assertEquals("请求失败!", ShadowToast.getTextOfLatestToast())
        assertEquals("1024.50", LoginUtil.getCacheValue("User-price"))
    }

    @Test
    fun closingAsksFirstThenRefreshesTheBalanceAndFinishes() {
        val a = hall()
        // The back key raises the close dialog instead of finishing.
        a.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mCloseCancel).performClick()
        // Cancel dismisses the dialog and leaves the hall open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(a.isFinishing)
        (a.findViewById<TitleBar>(R.id.title_ele_game).getChildAt(0)).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mCloseConfirm).performClick()
        // Confirm refreshes the balance, caches the server's 1024.50 and only then finishes.
        await { a.isFinishing }
        assertEquals("1024.50", LoginUtil.getCacheValue("User-price"))

        // the balance fails whether the server is gone or answers without it
        val c = hall()
        // Grid loading completes before the API address is redirected, so only the closing refresh
        // meets the empty answer.
        await { gridSize(c) > 0 }
        answerEveryRequestWith("""{"msg":0,"param":""}""")
        c.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mCloseConfirm).performClick()
        await { c.isFinishing }
        assertEquals("刷新金额失败,请手动点击刷新金额", ShadowToast.getTextOfLatestToast())
        // Points the API address back at the main server, which answerEveryRequestWith replaced,
        // for the next hall.
        Preference.spSetString(API_URL_KEY, server.apiUrl())

        val b = hall()
        // Here the server is gone before confirm, so the refresh fails at the network and the same
        // toast follows.
        server.stop()
        b.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mCloseConfirm).performClick()
        await { b.isFinishing }
        assertEquals("刷新金额失败,请手动点击刷新金额", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRefusedSessionAsksTheHostForTheLoginPage() {
        // A token the server refuses makes the hall ask the host for the user plug-in's login
        // screen, and that request shows in the log.
        LoginUtil.setCacheValue("User-token", "expired")
        val a = hall()
        await { ShadowLog.getLogsForTag("RePlugin").any { it.msg.contains("plugin.user.login.LoginActivity") } }
        // No grid data loads for a refused session.
        assertEquals(0, gridSize(a))
    }

    @Test
    fun themeColourComesFromPreferencesWithOrangeByDefault() {
        val orange = hall()
        // Without a stored colour the theme is #fd7c34.
        assertEquals(Color.parseColor("#fd7c34"), orange.findViewById<TextView>(R.id.tv1).currentTextColor)
        // The preference holds the hex digits without a leading #.
        Preference.spSetString("oss-images-defColor", "1e90ff")
        val a = hall()
        await { pager(a).adapter }
        // The stored colour reaches the text, the line's background and the lit dot alike.
        assertEquals(Color.parseColor("#1e90ff"), a.findViewById<TextView>(R.id.tv2).currentTextColor)
        assertEquals(Color.parseColor("#1e90ff"), (a.findViewById<View>(R.id.line1).background as ColorDrawable).color)
        assertEquals(Color.parseColor("#1e90ff"), dotColors(a)[0])
    }
}
