package co.galrilor.android.plugin.elegame

import android.app.Activity
import android.content.Intent
import android.os.Looper
import co.galrilor.android.commonlib.utils.CommonInit
import co.galrilor.server.ApiServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Each test: a fresh stand-in API server and a user signed in by the host, as the start does. */
@RunWith(RobolectricTestRunner::class)
abstract class HostedTest {
    lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.start()
        StartPlugin.hostSignIn(server, "12.5")
    }

    @After
    fun stopServer() {
        server.stop()
    }

    fun hall(tag: String = "mg", type: String = "1", enable: String = "0", ptName: String = "MG电子"): Activity =
            StartPlugin.launch(StartPlugin.hallIntent(ptName, tag, type, enable)).get()

    fun open(cls: Class<out Activity>, extras: Intent = Intent()): Activity =
            StartPlugin.launch(extras.setClassName(CommonInit.getCtx(), cls.name)).get()

    /** Lets the requests finish until the check holds; fails if it never does. */
    fun <T> await(value: () -> T?): T {
        var result: T? = null
        check(StartPlugin.settle { result = value(); result != null && result != false }) { "never came" }
        return result!!
    }

    fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
