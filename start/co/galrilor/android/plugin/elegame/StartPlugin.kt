/*
 * Runs one plug-in screen, the game hall or the rebate page, in a Robolectric test against a local
 * ApiServer, prints the texts it shows and saves a PNG of it. start plays the host: hostSignIn
 * stores the server's address and a signed-in user in preferences, an intent is built from system
 * properties, launch drives the named activity to resumed and shown, and settle runs the main
 * looper while the screen's requests come back. Only then are the views read and the decor view
 * drawn into a bitmap.
 */
package co.galrilor.android.plugin.elegame

import a.b.c.d.e.http.ext.API_URL_KEY
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import co.galrilor.android.commonlib.ui.TitleBar
import co.galrilor.android.commonlib.utils.CommonInit
import co.galrilor.android.commonlib.utils.Preference
import co.galrilor.android.plugin.elegame.activity.EleReturnMoneyActivity
import co.galrilor.android.test.login.LoginUtil
import co.galrilor.server.ApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command: does the host's part under Robolectric, then prints the screen and saves it.
 * mvn -q test -Dtest=StartPlugin [-Dpt_name=MG电子 -Dtag=mg -Dtype=1 -Denable=0 -Dscreen=rebate]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartPlugin {

    @Test
    fun start() {
        val server = ApiServer.start()
        try {
            // Must run before launch: the requests that the activity starts read the API address
            // and the token from these preferences.
            hostSignIn(server, "0.00")
            // Any other value of screen, or none at all, opens the hall.
            val rebate = System.getProperty("screen") == "rebate"
            val intent = if (rebate) {
                Intent().setClassName(CommonInit.getCtx(), EleReturnMoneyActivity::class.java.name)
            } else {
                hallIntent(System.getProperty("pt_name", "MG电子"), System.getProperty("tag", "mg"),
                        System.getProperty("type", "1"), System.getProperty("enable", "0"))
            }
            val activity = launch(intent).get()
            // With done never true, this returns only after 41 idle rounds in a row, about two
            // seconds, or after 200 rounds.
            settle { false }
            val root = activity.window.decorView
            if (rebate) {
                println("amount: " + activity.findViewById<TextView>(R.id.return_money).text)
                println("period: " + activity.findViewById<TextView>(R.id.btime_go_etime).text)
                println("rates:  " + texts(activity.findViewById(R.id.ele_recyc_order)))
                println("levels: " + texts(activity.findViewById(R.id.ele_recyc_level_left)) + " | " + texts(activity.findViewById(R.id.ele_recyc_level)))
            } else {
                val title = activity.findViewById<TitleBar>(R.id.title_ele_game)
                println("title:      " + texts(title))
                println("maintained: " + (activity.findViewById<View>(R.id.root_weihu).visibility == View.VISIBLE))
                println("carousel:   " + texts(activity.findViewById<ViewPager>(R.id.viewpager)))
                println("grid:       " + texts(activity.findViewById<RecyclerView>(R.id.ele_recycview)))
            }
            // The size comes from the layout pass that setup ran; a width or height of zero would
            // make createBitmap throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // A relative path, resolved against the working directory, so the target folder has to
            // exist already.
            val file = File("target", if (rebate) "start-rebate.png" else "start-hall.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: " + file.absolutePath)
        } finally {
            // In finally so that the port is freed even when launching or drawing throws.
            server.stop()
        }
    }

    companion object {
        /** What the host app does before it opens the plug-in: the API address and the signed-in user. */
        @JvmStatic
        fun hostSignIn(server: ApiServer, price: String?, userTest: String = "2") {
            Preference.spSetString(API_URL_KEY, server.apiUrl())
            // LoginUtil keeps these under "login-" + key, which is where exec finds the token.
            LoginUtil.setCacheValue("User-token", server.token())
            LoginUtil.setCacheValue("User-price", price)
            LoginUtil.setCacheValue("User-test", userTest)
            LoginUtil.isLogin = true
        }

        /** The host's intent for the hall: the manifest's launcher with the platform's extras. */
        @JvmStatic
        fun hallIntent(ptName: String, tag: String, type: String, enable: String): Intent =
                CommonInit.getCtx().packageManager.getLaunchIntentForPackage(CommonInit.getCtx().packageName)!!
                        .putExtra("pt_name", ptName).putExtra("tag", tag).putExtra("type", type).putExtra("enable", enable)

        /** Creates the activity that the intent names, as the host does, up to resumed and shown. */
        @JvmStatic
        fun launch(intent: Intent): ActivityController<Activity> {
            // The !! throws when no activity in the manifest answers the intent.
            val name = CommonInit.getCtx().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
            @Suppress("UNCHECKED_CAST")
            return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
        }

        /** Runs the main thread's work while requests finish, until done() or two quiet seconds. */
        @JvmStatic
        fun settle(done: () -> Boolean): Boolean {
            var quiet = 0
            repeat(200) {
                val looper = shadowOf(Looper.getMainLooper())
                // Sampled before idle(): a round counts as quiet only when nothing was queued at
                // its start.
                val busy = !looper.isIdle
                looper.idle()
                if (done()) return true
                quiet = if (busy) 0 else quiet + 1
                if (quiet > 40) return false
                // Gives other threads time to post their work to the main looper.
                Thread.sleep(50)
            }
            // Reached after 200 rounds of at least 50 ms each, so at most about ten seconds of
            // sleep.
            return false
        }

        /** The texts of the TextViews under a view, in layout order. */
        @JvmStatic
        fun texts(view: View): List<String> =
                if (view is TextView) listOf(view.text.toString()).filter { it.isNotEmpty() && view.isShown }
                else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
                else emptyList()
    }
}
