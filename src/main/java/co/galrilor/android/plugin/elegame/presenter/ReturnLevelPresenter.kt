/*
 * Requests a list of return-level data over HTTP and hands the parsed result or an error message
 * to a ReturnLevelCon.View. The constructor looks up an IHttp binder through RePlugin and
 * registers itself with the view. getReturnLevelList runs the request on ThreadPoolUtils and
 * parses the JSON reply with Gson in a HttpCallBack; every view update from the callback goes
 * through HttpUtils.post. onDestory removes tagged requests and drops the binder.
 */
package co.galrilor.android.plugin.elegame.presenter

import a.b.c.d.e.http.HttpCallBack
import a.b.c.d.e.http.IHttp
import a.b.c.d.e.http.ext.exec
import a.b.c.d.e.http.utils.HttpUtils
import a.b.c.d.e.http.utils.ThreadPoolUtils
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import co.galrilor.android.commonlib.utils.CommonInit
import co.galrilor.android.plugin.elegame.bean.ReturnLevelInfo
import co.galrilor.android.plugin.elegame.contract.ReturnLevelCon
import co.galrilor.android.plugin.elegame.http.reReturnLevelReq
import com.google.gson.Gson
import com.qihoo360.replugin.RePlugin

class ReturnLevelPresenter(val mView: ReturnLevelCon.View) : ReturnLevelCon.Presenter {
    private var iHttpBinder: IHttp? = null

    init {
        // fetchBinder can return null; iHttpBinder then stays null and requests fall back to
        // request.exec.
        val iHttp: IBinder? = RePlugin.fetchBinder("a.b.c.d.e.http", "pluginHttpBinder")
        if (iHttp != null) {
            iHttpBinder = IHttp.Stub.asInterface(iHttp)
        }
        mView.setReturnPresenter(this)
    }

    override fun start() {

    }

    override fun getReturnLevelList(context: Context) {
        // Copied into a local before the runnable is queued, so a later onDestory that nulls the
        // field does not change which path this request takes.
        val iHttp = iHttpBinder
        val request = reReturnLevelReq()
        try {
            ThreadPoolUtils.execute(Runnable {
                val callback = object : HttpCallBack.Stub() {
                    override fun onSuccess(reqObj: String?, res: String) {
                        try {
                            // Malformed JSON makes fromJson throw, which the catch below turns
                            // into a generic failure; an empty reply yields null data.
                            val data = Gson().fromJson<ReturnLevelInfo>(
                                res,
                                ReturnLevelInfo::class.java
                            )
                            HttpUtils.post {
                                if (data != null) {
                                    // A msg of 0 means success; any other value shows the server's
                                    // param text as the error.
                                    if (data.msg == 0) {
                                        if (data.data != null) {
                                            mView.showSucceedReturn(data.data)
                                        } else {
                                            mView.showErroReturn("请求赔率失败")
                                        }
                                    } else {
                                        mView.showErroReturn(data.param)
                                    }
                                } else {
                                    mView.showErroReturn("请求失败!")
                                }
                            }
                        } catch (e: Exception){
                            HttpUtils.post {
                                Log.d("errLog", e.message)
                                mView.showErroReturn("请求失败!")
                            }
                        }

                    }

                    override fun onFail(reqObj: String?, errorString: String) {
                        HttpUtils.post {
                            mView.showErroReturn("请求失败!")
                        }
                    }

                    // This reply opens the login activity of the user plugin instead of updating
                    // the view.
                    override fun on40000Page(reqObj: String) {
                        HttpUtils.post {
                            RePlugin.startActivity(CommonInit.ctx,Intent(), "co.galrilor.android.plugin.user",
                                "com.galrilor.android.plugin.user.login.LoginActivity")
                        }
                    }

                }
                if (iHttp == null) {
                    request.exec(callback)
                } else {
                    iHttp.callHttp(request,callback)
                }
            })
        } catch (e:Exception){
            mView.showErroReturn("请求失败!")
        }
    }

    override fun onDestory() {
        val iHttp = iHttpBinder
        if (iHttp != null) {
            // Requests are removed by the fixed tag "GetUserRebate", not by anything tied to this
            // instance.
            iHttp.removeHttpByTag("GetUserRebate")
        }
        iHttpBinder = null
    }


}
