/*
 * Loads a paged "remen" list for a view and reports the outcome back to it. Each request runs on a
 * thread pool, through the RePlugin http binder when one was fetched at construction and otherwise
 * in-process via exec. The callback parses the response with Gson and routes the list or an error
 * message to the view through HttpUtils.post. onDestory cancels tagged binder requests and clears
 * the binder.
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
import android.os.IBinder
import android.util.Log
import co.galrilor.android.commonlib.utils.CommonInit
import co.galrilor.android.plugin.elegame.bean.RemenBean
import co.galrilor.android.plugin.elegame.contract.RemenCon
import co.galrilor.android.plugin.elegame.http.getRemenListReq
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qihoo360.replugin.RePlugin
import org.json.JSONObject

class RemenPresenter(val mView : RemenCon.View) : RemenCon.Presenter{

    /**
     * Null when the binder lookup found nothing or after onDestory, and then requests go through
     * exec.
     */
    private var iHttpBinder: IHttp? = null

    init {
        // Fetches the binder by plugin name and binder name; a null result leaves iHttpBinder
        // null.
        val iHttp: IBinder? = RePlugin.fetchBinder("a.b.c.d.e.http", "pluginHttpBinder")
        if (iHttp != null) {
            iHttpBinder = IHttp.Stub.asInterface(iHttp)
        }
        // Hands this presenter to the view so the view can issue requests through it.
        mView.setReMenPresenter(this)
    }

    override fun start() {

    }

    override fun getReMenList(context: Context, page: String, rows: String, platform: String, type: String) {
        // The pooled task uses this snapshot, so it keeps the binder seen at call time even if
        // onDestory nulls the field first; a local val also lets the null check below smart-cast.
        val iHttpBinder = this.iHttpBinder
        val bx = getRemenListReq(page, rows, platform, type)
        // Wrapping everything in a function puts callback creation and the send on the pool
        // thread.
        val sendRequest = fun() {
            val callBack = object : HttpCallBack.Stub() {
                override fun onSuccess(reqObj: String?, res: String) {
                    try {
                        // Parsed here so that a malformed response reaches the catch below
                        val result: BaseStringResult = Gson().fromJson(res, BaseStringResult::class.java)
                        HttpUtils.post(
                                {
                                    if (result != null) {
                                        // The result is serialized back to JSON so its fields can
                                        // be read by name: "msg" equal to "0" means success and
                                        // "data" becomes the list, while any other value shows
                                        // "param" as the error text.
                                        var strJson = Gson().toJson(result)
                                        val mainObject = JSONObject(strJson)
                                        val code = mainObject.optString("msg")
                                        val param = mainObject.optString("param")
                                        if ("0" == code) {
                                            val optJsonList = mainObject.optString("data")
                                            // "data" is read with optString, so a missing key
                                            // yields an empty string for Gson to parse.
                                            var remenlist: ArrayList<RemenBean>? = Gson().fromJson<ArrayList<RemenBean>>(optJsonList, object : TypeToken<ArrayList<RemenBean>>() {

                                            }.type)
                                            mView.showSucceedReMen(remenlist)
                                        } else {
                                            mView.showErroReMen(param)
                                        }
                                    } else {
                                        mView.showErroReMen("请求失败")
                                    }
                                }
                        )
                    } catch (e: Exception) {
                        // Any exception from parsing or from posting, such as malformed JSON,
                        // produces the generic failure message.
                        HttpUtils.post {
                            Log.d("errLog", e.message)
                            mView.showErroReMen("请求失败")
                        }
                    }
                }

                override fun onFail(reqObj: String?, errorString: String) {
                    HttpUtils.post {
                        mView.showErroReMen("请求失败")
                    }
                }

                override fun on40000Page(reqObj: String) {
                    HttpUtils.post {
                        // Opens the login activity in the user plugin using the shared CommonInit
                        // context.
                        RePlugin.startActivity(CommonInit.ctx, Intent(), "co.galrilor.android.plugin.user",
                                "com.galrilor.android.plugin.user.login.LoginActivity")
                    }
                }
            }
            if (iHttpBinder == null) {
                bx.exec(callBack)
            } else {
                iHttpBinder.callHttp(bx, callBack)
            }
        }

        try {
            // If submitting to the pool throws, the error reaches the view on the calling thread.
            ThreadPoolUtils.execute(sendRequest)
        } catch (e: Exception) {
            mView.showErroReMen("请求失败")

        }

    }

    override fun onDestory() {
        // Cancels requests tagged "GetH5GameList" on the binder, then drops it, so any later
        // getReMenList runs in-process through exec.
        iHttpBinder?.removeHttpByTag("GetH5GameList")
        iHttpBinder = null
    }
}
