/*
 * Requests a game login URL for a view and reports the outcome back on the main thread. The
 * constructor looks up a shared HTTP binder from another plugin and registers itself with the
 * view. getEleLogin builds the request, sends it on a pool thread through the binder or directly,
 * and maps the JSON reply to a success or an error call. onDestory cancels outstanding requests of
 * this type and drops the binder.
 */
package co.galrilor.android.plugin.elegame.presenter

import a.b.c.d.e.http.HttpCallBack
import a.b.c.d.e.http.IHttp
import a.b.c.d.e.http.bean.BaseStringResult
import a.b.c.d.e.http.ext.exec
import a.b.c.d.e.http.utils.HttpUtils
import a.b.c.d.e.http.utils.ThreadPoolUtils

import android.content.Intent
import android.text.TextUtils
import android.util.Log

import co.galrilor.android.commonlib.utils.CommonInit
import co.galrilor.android.plugin.elegame.contract.EleLoginCon
import co.galrilor.android.plugin.elegame.http.getEleLoginReq

import com.google.gson.Gson
import com.qihoo360.replugin.RePlugin

import org.json.JSONObject

class EleLoginPresenter(val mView: EleLoginCon.View) : EleLoginCon.Presenter {
    /**
     * This is null when the binder lookup found nothing or after onDestory, and requests then go
     * out through exec instead.
     */
    private var iHttpBinder: IHttp? = null

    init {
        RePlugin.fetchBinder("a.b.c.d.e.http", "pluginHttpBinder")?.let {
            iHttpBinder = IHttp.Stub.asInterface(it)
        }
        mView.setLoginPresenter(this)
    }

    override fun start() {

    }

    override fun getEleLogin(platform: String, gameid: String) {
        // The field is read once into a local, so an onDestory that clears it later does not
        // change which path this request takes.
        val binder = iHttpBinder
        val bx = getEleLoginReq(platform, gameid)
        try {
            ThreadPoolUtils.execute(Runnable {
                val callBack = object : HttpCallBack.Stub() {
                    override fun onSuccess(reqObj: String?, res: String) {
                        try {
                            val result: BaseStringResult = Gson().fromJson(res, BaseStringResult::class.java)
                            HttpUtils.post {
                                if (result != null) {
                                    val json = Gson().toJson(result)
                                    // The parsed result is serialized back to JSON so its fields
                                    // can be read by name. A "msg" of "0" means success, and
                                    // "data" is handed to the view.
                                    val mainObject = JSONObject(json)
                                    val code = mainObject.optString("msg")
                                    val param = mainObject.optString("param")
                                    val data = mainObject.optString("data")
                                    Log.e("CRIS", "mainObject:" + mainObject.toString())
                                    if ("0" == code) {
                                        mView.showSucceedLogin(data)
                                    } else {
                                        // On failure the server's "param" text is shown, and a
                                        // generic message is used when that text is empty.
                                        if (TextUtils.isEmpty(param)) {
                                            mView.showSucceedErro("请求错误!")
                                        } else {
                                            mView.showSucceedErro(param)
                                        }
                                    }
                                } else {
                                    mView.showSucceedErro("请求失败!")
                                }
                            }
                        } catch (e: Exception) {
                            // Parsing errors are also reported on the main thread as a plain
                            // failure.
                            HttpUtils.post {
                                Log.d("errLog", e.message)
                                mView.showSucceedErro("请求失败!")
                            }
                        }
                    }

                    override fun onFail(reqObj: String?, errorString: String) {
                        HttpUtils.post {
                            mView.showSucceedErro("请求失败!")
                        }
                    }

                    // This reply opens the user plugin's login screen instead of reporting an
                    // error to the view.
                    override fun on40000Page(reqObj: String) {
                        HttpUtils.post {//在主线程中执行

                            RePlugin.startActivity(CommonInit.ctx, Intent(), "co.galrilor.android.plugin.user", "com.galrilor.android.plugin.user.login.LoginActivity")
                        }
                    }
                }
                if (binder == null) {
                    bx.exec(callBack)
                } else {
                    binder.callHttp(bx, callBack)
                }
            })
        } catch (e: Exception) {
            // This is reached only if scheduling the task throws, and it runs on the calling
            // thread, not through HttpUtils.post.
            mView.showSucceedErro("请求失败!")
        }
    }

    override fun onDestory() {
        iHttpBinder?.removeHttpByTag("GetWebGameUrl")
        iHttpBinder = null
    }
}
