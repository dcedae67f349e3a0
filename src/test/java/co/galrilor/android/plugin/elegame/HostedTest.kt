/*
 * Gives each hosted Robolectric test its server and sign-in before it runs and stops both servers
 * after. Helpers launch the hall or any activity, wait on asynchronous requests through
 * StartPlugin.settle, and step the main looper's clock for timers.
 */
package co.galrilor.android.plugin.elegame

import a.b.c.d.e.http.ext.API_URL_KEY
import android.app.Activity
import android.content.Intent
import android.os.Looper
import co.galrilor.android.commonlib.utils.CommonInit
import co.galrilor.android.commonlib.utils.Preference
import co.galrilor.server.ApiServer
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/** Each test: a fresh stand-in API server and a user signed in by the host, as the start does. */
@RunWith(RobolectricTestRunner::class)
abstract class HostedTest {
    lateinit var server: ApiServer
    /**
     * Set only by answerEveryRequestWith and stopped after each test alongside the main server.
     */
    private var other: HttpServer? = null

    @Before
    fun startServer() {
        server = ApiServer.start()
        StartPlugin.hostSignIn(server, "12.5")
    }

    @After
    fun stopServer() {
        server.stop()
        other?.stop(0)
    }

    /** Points the plug-in at a server that gives every request this answer. */
    fun answerEveryRequestWith(body: String) {
        val bytes = body.toByteArray()
        // Port 0 lets the system pick a free port, which then goes into the API address preference
        // so later requests reach this server.
        other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex -> ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) } }
            start()
            Preference.spSetString(API_URL_KEY, "http://127.0.0.1:" + address.port + "/api")
        }
    }

    fun hall(tag: String = "mg", type: String = "1", enable: String = "0", ptName: String = "MG电子"): Activity =
            StartPlugin.launch(StartPlugin.hallIntent(ptName, tag, type, enable)).get()

    fun open(cls: Class<out Activity>, extras: Intent = Intent()): Activity =
            StartPlugin.launch(extras.setClassName(CommonInit.getCtx(), cls.name)).get()

    /** Lets the requests finish until the check holds; fails if it never does. */
    fun <T> await(value: () -> T?): T {
        var result: T? = null
        // A value of false counts as not yet, so a Boolean check keeps waiting until true; the
        // last value seen is returned.
        check(StartPlugin.settle { result = value(); result != null && result != false }) { "never came" }
        return result!!
    }

    /**
     * Runs the main-looper tasks due within this many milliseconds, which is how the carousel
     * timer is stepped.
     */
    fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
