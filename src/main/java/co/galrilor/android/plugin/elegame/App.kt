/*
 * Application subclass whose onCreate passes the application itself to CommonInit.init once the
 * base setup has run.
 */
package co.galrilor.android.plugin.elegame

import android.app.Application

import co.galrilor.android.commonlib.utils.CommonInit

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        CommonInit.init(this)

    }

}
