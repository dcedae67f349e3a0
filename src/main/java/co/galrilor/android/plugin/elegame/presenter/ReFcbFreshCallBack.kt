/*
 * Turns the raw response of an amount-refresh request into a success or error message on the view
 * held by the task's presenter. Every outcome, including parse failures, is handed to
 * HttpUtils.post rather than touching the view on the calling thread. A "msg" of "0" caches and
 * shows the new price, while other codes show "param" or a fixed text. The 40000 case opens a
 * login screen in another plugin.
 */
package co.galrilor.android.plugin.elegame.presenter

import a.b.c.d.e.http.HttpCallBack
import a.b.c.d.e.http.bean.BaseStringResult
import a.b.c.d.e.http.utils.HttpUtils
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import co.galrilor.android.commonlib.utils.CommonInit
import co.galrilor.android.test.login.LoginUtil
import com.google.gson.Gson
import com.qihoo360.replugin.RePlugin
import org.json.JSONObject

class ReFcbFreshCallBack constructor(val task: ReFcbFreshRequestTask) : HttpCallBack.Stub() {


    override fun onSuccess(reqObj: String?, res: String) {
        try {
            // A malformed body makes Gson throw, which lands in the catch below and shows 请求失败!.
            val item: BaseStringResult = Gson().fromJson(res, BaseStringResult::class.java)
            HttpUtils.post {
                if (item != null) {
                    // Re-serialising lets the fields be read with opt calls, which return empty
                    // values for absent keys instead of throwing.
                    val json = Gson().toJson(item)
                    val mainObject = JSONObject(json)
                    val code = mainObject.optString("msg")
                    val param = mainObject.optString("param")
                    // Success is decided by the "msg" field alone, so msg "0" takes this branch.
                    if ("0" == code) {
                        // A success answer without a data object is reported as 请求失败!.
                        val data = mainObject.optJSONObject("data") ?: return@post task.presenter.mView.showErroFcbMoney("请求失败!")
                        val price = data.optString("price")
                        // The price is cached before the view is told, so readers of "User-price"
                        // see the new value by then.
                        LoginUtil.setCacheValue("User-price",price )
                        task.presenter.mView.showSucceedFcbMoney("刷新金额成功",price)
                    }else{
                        // For example, msg "1" with param "" shows 请求错误!, and a non-empty param is
                        // shown as is.
                        if(TextUtils.isEmpty(param)){
                            task.presenter.mView.showErroFcbMoney("请求错误!")
                        }else{
                            task.presenter.mView.showErroFcbMoney(param)
                        }
                    }
                } else {
                    task.presenter.mView.showErroFcbMoney("请求失败!")
                }
            }
        } catch (ex: Exception) {
            HttpUtils.post {
                Log.d("errLog", ex.message)
                task.presenter.mView.showErroFcbMoney("请求失败!")
            }
        }
    }

    override fun onFail(reqObj: String?, errorString: String) {
        HttpUtils.post {
            task.presenter.mView.showErroFcbMoney("请求失败!")
        }
    }

    /**
     * Only a login screen is opened here, and the view gets no error message.
     */
    override fun on40000Page(reqObj: String) {
        HttpUtils.post {
            RePlugin.startActivity(CommonInit.ctx,
                Intent(),
                "co.galrilor.android.plugin.user",
                "com.galrilor.android.plugin.user.login.LoginActivity")
        }
    }
}
