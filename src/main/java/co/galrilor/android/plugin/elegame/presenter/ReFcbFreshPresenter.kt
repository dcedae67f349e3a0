/*
 * Fetches the shared HTTP binder once at construction and registers itself with the view. Each
 * refresh builds a request and runs it as a ReFcbFreshRequestTask on a thread pool. Results reach
 * mView through ReFcbFreshCallBack, and onDestory drops the binder.
 */
package co.galrilor.android.plugin.elegame.presenter

import a.b.c.d.e.http.IHttp
import a.b.c.d.e.http.utils.ThreadPoolUtils
import co.galrilor.android.plugin.elegame.contract.ReFcbFreshCon
import co.galrilor.android.plugin.elegame.http.reFcbFreshMoneyReq
import com.qihoo360.replugin.RePlugin

class ReFcbFreshPresenter(val mView: ReFcbFreshCon.View) : ReFcbFreshCon.Presenter {

    override fun start() {
    }



    /**
     * Stays null when the binder is unavailable, and the task then runs the request itself.
     */
    private var iHttpBinder: IHttp? = null

    init {
        val iHttp = RePlugin.fetchBinder("a.b.c.d.e.http", "pluginHttpBinder")
        if (iHttp != null) {
            iHttpBinder = IHttp.Stub.asInterface(iHttp)
        }
        mView.setFcbReFreshPresenter(this)
    }


    override fun reFcbFreshMoney(tag: String) {
        val iHttp = iHttpBinder
        val bx = reFcbFreshMoneyReq(tag)
        try{
            // Only a failure to schedule the task is caught here, and request failures arrive
            // through the callback.
            ThreadPoolUtils.execute(ReFcbFreshRequestTask(iHttp,bx,this))
        }catch (e:Exception){
            mView.showErroFcbMoney("请求失败!")
        }
    }

    override fun onDestory() {
        // This removes the fixed "ForceRunPrice" tag, not the tag given to reFcbFreshMoney.
        iHttpBinder?.removeHttpByTag("ForceRunPrice")
        iHttpBinder = null
    }

}
