/*
 * Loads the recommended-game list for a view and hands it back grouped into rows of three. The
 * presenter is built with its view, looks up the HTTP plugin's binder once, and then registers
 * itself with the view. getTuiJianList queues the request on a thread pool and sends it through
 * that binder when it was found, or through bx.exec otherwise. Each callback passes its outcome to
 * the view inside HttpUtils.post. onDestory cancels tagged requests and drops the binder.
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
import co.galrilor.android.plugin.elegame.bean.TuiJianBean
import co.galrilor.android.plugin.elegame.contract.TuiJianCon
import co.galrilor.android.plugin.elegame.http.getTuiJianListReq
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qihoo360.replugin.RePlugin
import org.json.JSONObject
import kotlin.math.ceil

class TuiJianPresenter(val mView: TuiJianCon.View) : TuiJianCon.Presenter {

    /**
     * Null when the plugin binder was not found at construction, or after onDestory; requests then
     * go through bx.exec.
     */
    private var iHttpBinder: IHttp? = null

    /**
     * Does nothing, so no data is loaded until getTuiJianList is called.
     */
    override fun start() {

    }

    override fun getTuiJianList(context: Context?) {
        // Read before the runnable is queued, so a later onDestory does not change the route this
        // queued request takes.
        val binder = iHttpBinder
        val bx = getTuiJianListReq()
        try {
            ThreadPoolUtils.execute(Runnable {
                val callBack = object : HttpCallBack.Stub() {
                    override fun onSuccess(reqObj: String?, res: String) {
                        try {
                            // Parsing runs on the callback's own thread; a parse failure goes to
                            // the catch below, which reports a fixed failure message.
                            val baseResult = Gson().fromJson(res, BaseStringResult::class.java)
                            HttpUtils.post {
                                if (baseResult != null) {
                                    // The result is turned back into JSON and opened as a
                                    // JSONObject, so its fields can be read by name with optString
                                    // defaults.
                                    var json = Gson().toJson(baseResult)
                                    var mainObject = JSONObject(json)
                                    var code: String? = mainObject.optString("msg")
                                    var optJsonList = mainObject.optString("data")
                                    // The status is read from the "msg" field. optString
                                    // returns "" for a missing key, so a missing "data" also
                                    // fails this check. When the check fails, the view shows
                                    // the server's text.
                                    if ("0" == code && optJsonList != "") {
                                        var gson = Gson()
                                        // The TypeToken keeps the element type, so the data string
                                        // parses into a list of TuiJianBean.
                                        var listBack = gson.fromJson<ArrayList<TuiJianBean>>(
                                            optJsonList,
                                            object: TypeToken<ArrayList<TuiJianBean>>() {}.type
                                        )
                                        // split the list into rows of three games
                                        var listNum = ceil((listBack.size.toDouble() / 3)).toInt()
                                        // For 7 games, listNum is ceil(7/3) = 3, so row 0 takes
                                        // indices 0..2, row 1 takes 3..5 and row 2 takes only 6.
                                        // The last row can be short, and an empty list gives zero
                                        // rows.
                                        var mlist = arrayListOf<ArrayList<TuiJianBean>>()
                                        for (i in 0 until listNum) {

                                            var listItem = arrayListOf<TuiJianBean>()
                                            // Each row scans the whole list and keeps only the
                                            // indices in its range.
                                            for (k in listBack.indices) {
                                                if (k in (i * 3)..(i * 3 + 2)) {
                                                    listItem.add(listBack[k])
                                                }
                                            }
                                            mlist.add(listItem)
                                        }
                                        mView.showSucceed(mlist)


                                    } else {
                                        // If "param" is missing, optString returns "", so the view
                                        // gets an empty message.
                                        mView.showErro(mainObject.optString("param"))
                                    }
                                } else {
                                    mView.showErro("获取推荐游戏列表失败")
                                }
                            }

                        } catch (e: Exception) {
                            HttpUtils.post {
                                Log.d("errLog", e.message)
                                mView.showErro("请求失败!")
                            }
                        }
                    }

                    override fun onFail(reqObj: String?, errorString: String) {
                        HttpUtils.post {
                            mView.showErro("请求失败!")
                        }
                    }

                    // This callback does not call the view. It opens the user plugin's login
                    // activity through RePlugin.
                    override fun on40000Page(reqObj: String) {
                        HttpUtils.post {
                            RePlugin.startActivity(CommonInit.ctx, Intent(), "co.galrilor.android.plugin.user", "com.galrilor.android.plugin.user.login.LoginActivity")
                        }
                    }


                }
                // Without the binder, the request object sends itself through exec.
                if (binder == null) {
                    bx.exec(callBack)
                } else {
                    binder.callHttp(bx, callBack)
                }
            })
        } catch (e: Exception) {
        }
    }

    override fun onDestory() {
        // Cancels the tagged requests through the binder; this does nothing if the binder was
        // never found.
        iHttpBinder?.removeHttpByTag("GetWebGameHotList")
        iHttpBinder = null

    }


    init {
        // asInterface wraps the binder exported by the HTTP plugin as an IHttp.
        val binder = RePlugin.fetchBinder("a.b.c.d.e.http", "pluginHttpBinder")
        if (binder != null) {
            iHttpBinder = IHttp.Stub.asInterface(binder)
        }
        // Runs last, after the binder lookup, so the view gets a presenter that is ready to send
        // requests.
        mView.setPresenter(this)
    }


}
