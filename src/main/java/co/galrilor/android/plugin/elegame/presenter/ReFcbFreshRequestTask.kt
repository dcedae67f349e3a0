/*
 * Runs one request on a worker thread, through the binder if present and otherwise with exec, and
 * reports to a fresh ReFcbFreshCallBack tied to this task.
 */
package co.galrilor.android.plugin.elegame.presenter

import a.b.c.d.e.http.BXRequest
import a.b.c.d.e.http.IHttp
import a.b.c.d.e.http.ext.exec

class ReFcbFreshRequestTask constructor(
    private val iHttpBinder: IHttp?,
    private val bx: BXRequest,val presenter:ReFcbFreshPresenter
) : Runnable {

    override fun run() {
        val callBack = ReFcbFreshCallBack(this)
        if (iHttpBinder == null) {
            bx.exec(callBack)
        } else {
            iHttpBinder.callHttp(bx, callBack)
        }
    }


}
