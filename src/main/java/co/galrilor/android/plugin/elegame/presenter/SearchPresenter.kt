/*
 * Runs a game search for a view: each call builds a request and sends it on a pool thread, either
 * through a binder fetched from the HTTP plugin or directly. The reply becomes a RemenBean list or
 * an error string for the view. The binder is fetched once at construction and cleared by
 * onDestory, so later searches take the direct path. Every callback path goes through
 * HttpUtils.post before touching the view.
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
import co.galrilor.android.plugin.elegame.bean.RemenBean
import co.galrilor.android.plugin.elegame.contract.SearchCon
import co.galrilor.android.plugin.elegame.http.getSearchListReq
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qihoo360.replugin.RePlugin
import org.json.JSONObject

class SearchPresenter(val mView: SearchCon.View) : SearchCon.Presenter {
    /**
     * Null when the plugin binder could not be fetched or after onDestory; getSearchList then
     * sends requests with exec instead.
     */
    private var iHttpBinder: IHttp? = null

    init {
        val iHttp = RePlugin.fetchBinder(
                "a.b.c.d.e.http",
                "pluginHttpBinder"
        )
        if (iHttp != null) {
            iHttpBinder = IHttp.Stub.asInterface(iHttp)
        }
        mView.setSearchPresenter(this)
    }

    override fun start() {

    }

    override fun getSearchList(context: Context, searchStr: String, platform: String) {
        // Read once, so the pool task keeps the binder as it was at call time even if onDestory
        // clears the field meanwhile.
        val iHttp = iHttpBinder
        val bxRequest = getSearchListReq(searchStr, platform)
        try {
            ThreadPoolUtils.execute(Runnable {
                val callBack = object : HttpCallBack.Stub() {
                    override fun onSuccess(reqObj: String?, res: String) {
                        try {
                            val baseStringResult = Gson().fromJson(res, BaseStringResult::class.java)
                            HttpUtils.post {
                                if (baseStringResult != null) {
                                    // Serializes the parsed result back to JSON so its fields can
                                    // be read by name through JSONObject.
                                    val json = Gson().toJson(baseStringResult)
                                    val mainObject = JSONObject(json)
                                    // The "msg" value acts as the status:
                                    // {"msg":"0","data":"[...]"} yields a list, while any other
                                    // value shows the "param" text as the error.
                                    val code = mainObject.optString("msg")
                                    val param = mainObject.optString("param")
                                    if ("0" == code) {
                                        val tuijianListStr = mainObject.optString("data")
                                        val list = Gson().fromJson<ArrayList<RemenBean>>(
                                            tuijianListStr, object :
                                                TypeToken<ArrayList<RemenBean>>() {}.type
                                        )
                                        mView.showSucceedSearch(list);
                                    } else
                                        mView.showErroSearch(param)
                                } else {
                                    mView.showErroSearch("请求失败!")
                                }
                            }
                        } catch (e: Exception) {
                            HttpUtils.post {
                                Log.d("errLog", e.message)
                                mView.showErroSearch("请求失败!")
                            }
                        }
                    }

                    // Transport failures show the same fixed message as unparseable replies, and
                    // errorString is not shown.
                    override fun onFail(reqObj: String?, errorString: String) {
                        HttpUtils.post {
                            mView.showErroSearch("请求失败!")
                        }
                    }

                    // The server asks for a login: open the user plugin's login screen
                    override fun on40000Page(reqObj: String) {
                        HttpUtils.post {
                            RePlugin.startActivity(
                                CommonInit.ctx,
                                Intent(),
                                "co.galrilor.android.plugin.user",
                                "com.galrilor.android.plugin.user.login.LoginActivity"
                            )
                        }
                    }
                }
                // Without a binder, the request runs in-process through exec with the same
                // callback.
                if (iHttp == null) {
                    bxRequest.exec(callBack)
                } else {
                    iHttp.callHttp(bxRequest, callBack)
                }
            })
        } catch (e: Exception) {
            mView.showErroSearch("请求失败!")
        }
    }

    override fun onDestory() {
        // Cancels binder requests tagged "SearchGameList", then drops the binder; a presenter
        // without one skips the cancel.
        iHttpBinder?.removeHttpByTag("SearchGameList")
        iHttpBinder = null
    }

}
