/*
 * Requests a money operation from the server and reports success or error text to the view. The
 * constructor fetches an IPC http binder from another RePlugin plugin and registers itself with
 * the view. getRetMoneyList builds the request and sends it from a pool thread through that
 * binder, or through local exec when the binder is null. Every callback hands its outcome to
 * HttpUtils.post before touching the view. A 40000-page reply opens the user plugin's login
 * activity instead. onDestory clears the binder, so later calls take the local exec path.
 */
package co.galrilor.android.plugin.elegame.presenter

import a.b.c.d.e.http.HttpCallBack
import a.b.c.d.e.http.IHttp
import a.b.c.d.e.http.bean.BaseStringResult
import a.b.c.d.e.http.ext.exec
import a.b.c.d.e.http.utils.HttpUtils
import a.b.c.d.e.http.utils.ThreadPoolUtils
import android.content.Context
import android.content.Intent
import android.util.Log
import co.galrilor.android.commonlib.utils.CommonInit
import co.galrilor.android.plugin.elegame.contract.GetMoneyCon
import co.galrilor.android.plugin.elegame.http.reGetMoneyReq
import com.google.gson.Gson
import com.qihoo360.replugin.RePlugin

/**
 * Description:上下分
 */
class GetMoneyPresenter(val mView: GetMoneyCon.View) : GetMoneyCon.Presenter {
    /**
     * Null whenever the binder plugin could not be fetched or after onDestory; null selects the
     * local exec path.
     */
    private var iHttpBinder: IHttp?

    init {
        val iHttp = RePlugin.fetchBinder("a.b.c.d.e.http", "pluginHttpBinder")
        if (iHttp != null) {
            iHttpBinder = IHttp.Stub.asInterface(iHttp)
        } else {
            iHttpBinder = null
        }
        mView.setMoneyPresenter(this)
    }

    override fun start() {
    }

    override fun getRetMoneyList(context: Context) {
        // Local snapshot lets the pooled task smart-cast the binder without !! and keeps the
        // chosen path even if onDestory clears the field meanwhile.
        val iHttpBinder = this.iHttpBinder
        val request = reGetMoneyReq()
        try {
            ThreadPoolUtils.execute(Runnable {
                val callBack = object : HttpCallBack.Stub() {
                    override fun onSuccess(reqObj: String?, res: String) {
                        try {
                            val result: BaseStringResult = Gson().fromJson(res, BaseStringResult::class.java)
                            HttpUtils.post {
                                if (result != null) {
                                    // A msg of 0 counts as success; any other value shows the
                                    // server's param text as the error.
                                    if (result.msg == 0) {
                                        mView.showSucceedMoney("成功")
                                    } else {
                                        mView.showErroMoney(result.param)
                                    }
                                } else {
                                    mView.showErroMoney("请求失败!")
                                }
                            }
                        } catch (e: Exception) {
                            // Reached when the response is not parseable JSON for
                            // BaseStringResult.
                            HttpUtils.post {
                                Log.d("errLog", e.message)
                                mView.showErroMoney("请求失败!")
                            }
                        }
                    }

                    override fun onFail(reqObj: String?, errorString: String) {
                        HttpUtils.post {
                            mView.showErroMoney("请求失败!")
                        }
                    }

                    override fun on40000Page(reqObj: String) {
                        HttpUtils.post {
                            RePlugin.startActivity(CommonInit.getCtx(), Intent(),
                                    "co.galrilor.android.plugin.user",
                                    "com.galrilor.android.plugin.user.login.LoginActivity")
                        }
                    }
                }
                // Without the plugin binder the request runs through the local http client
                if (iHttpBinder == null) {
                    request.exec(callBack)
                } else {
                    iHttpBinder.callHttp(request, callBack)
                }
            })
        } catch (e: Exception) {
            // Only catches failures while submitting the task; errors inside the task go through
            // the callbacks.
            mView.showErroMoney("请求失败!")
        }
    }

    override fun onDestory() {
        // Cancels pending binder calls under this tag before the reference is dropped.
        iHttpBinder?.removeHttpByTag("GetRebatePrice")
        iHttpBinder = null
    }
}
