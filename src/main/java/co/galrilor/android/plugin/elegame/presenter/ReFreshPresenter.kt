/*
 * Refreshes the user's cached price with one HTTP request and reports the outcome to the view. The
 * constructor looks up a plugin HTTP binder and registers itself with the view. reFreshMoney
 * builds the request on a pool thread and sends it through the binder when one was found,
 * otherwise runs it directly. Callback results are handed to the view through HttpUtils.post.
 * onDestory removes requests tagged "flushPrice" and drops the binder.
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
import co.galrilor.android.plugin.elegame.contract.ReFreshCon
import co.galrilor.android.plugin.elegame.http.reFreshMoneyReq
import co.galrilor.android.test.login.LoginUtil
import com.google.gson.Gson
import com.qihoo360.replugin.RePlugin
import org.json.JSONObject

class ReFreshPresenter(private val mView: ReFreshCon.View) : ReFreshCon.Presenter
{

    // Stays null when the binder lookup yields nothing, and is set back to null by onDestory.
    private var iHttpBinder :IHttp? = null
    init {
        val iHttp = RePlugin.fetchBinder("a.b.c.d.e.http", "pluginHttpBinder")
        if (iHttp != null)
        {
            iHttpBinder = IHttp.Stub.asInterface(iHttp)
        }
        // The view gets this presenter only after the binder lookup has finished.
        mView.setReFreshPresenter(this)
    }

    override fun start()
    {
    }

    override fun reFreshMoney()
    {
        // the binder is taken now, not when the task runs
        val iHttpBinder = this.iHttpBinder
         val bx = reFreshMoneyReq()

        try {

            ThreadPoolUtils.execute(Runnable {
                val callBack = object : HttpCallBack.Stub() {
                    override fun onSuccess(reqObj: String?, res: String) {
                        try {
                            // A parse failure here is caught below; the posted block runs later,
                            // outside this try.
                            val result: BaseStringResult = Gson().fromJson(res, BaseStringResult::class.java)
                            HttpUtils.post {
                                if (result != null) {
                                    // The result is serialized back to JSON so that its fields can
                                    // be read by name with JSONObject.
                                    var s: String? = Gson().toJson(result)
                                    val mainObject = JSONObject(s)
                                    var code = mainObject.optString("msg")
                                    var param = mainObject.optString("param")
                                    // The value under "msg" is the status that is checked: "0"
                                    // means success, and anything else is an error.
                                    if ("0" == code) {
                                        // If "data" is missing, a failure is reported instead
                                        // of caching a price.
                                        val data = mainObject.optJSONObject("data") ?: return@post mView.showErroMoney("请求失败!")
                                        var price = data.optString("price")
                                        // optString yields an empty string when "price" is
                                        // missing, so an empty value can be cached.
                                        LoginUtil.setCacheValue("User-price", price)
                                        mView.showSucceedMoney("刷新金额成功")
                                    } else {
                                        // For example, code "1" with param "余额不足" shows that text,
                                        // while an empty param shows the generic error.
                                        if (TextUtils.isEmpty(param)) {
                                            mView.showErroMoney("请求错误!")
                                        } else {
                                            mView.showErroMoney(param)
                                        }
                                    }
                                } else {
                                    mView.showErroMoney("请求失败!")
                                }
                            }
                        } catch (e: Exception) {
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
                            // Opens the user plugin's login activity with an empty Intent, using
                            // the shared CommonInit context.
                            RePlugin.startActivity(CommonInit.getCtx(), Intent(), "co.galrilor.android.plugin.user", "com.galrilor.android.plugin.user.login.LoginActivity")
                        }
                    }

                }
                if (iHttpBinder == null)
                    // Without a binder, the request is executed in this process through the exec
                    // extension.
                    bx.exec(callBack)
                else
                iHttpBinder.callHttp(bx, callBack)
            })
        }
        catch ( e :Exception)
        {
            mView.showErroMoney("请求失败!")
        }
    }

    override fun onDestory() {
        iHttpBinder?.removeHttpByTag("flushPrice")
        iHttpBinder = null
    }
}
