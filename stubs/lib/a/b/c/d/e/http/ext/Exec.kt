// Stand-in for the host app's http library (not served): runs a request in this process.
package a.b.c.d.e.http.ext

import a.b.c.d.e.http.BXRequest
import a.b.c.d.e.http.HttpCallBack
import co.galrilor.android.commonlib.utils.Preference
import co.galrilor.android.test.login.LoginUtil
import com.google.gson.JsonParser
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Preference that holds the API server's address, e.g. http://127.0.0.1:8080/api. */
const val API_URL_KEY = "http-api-url"

/**
 * Posts paramMap and the cached session token as a form to the API address, on the calling
 * thread. The body goes to onSuccess, an answer with msg 40000 to on40000Page, an I/O or HTTP
 * error to onFail.
 */
fun BXRequest.exec(callBack: HttpCallBack) {
    val reqObj = obj?.toString() ?: tag
    val body: String
    try {
        val form = (paramMap + ("token" to (LoginUtil.getCacheValue("User-token") ?: "")))
                .entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val conn = URL(Preference.spGetString(API_URL_KEY, "")).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        conn.outputStream.use { it.write(form.toByteArray()) }
        if (conn.responseCode != HttpURLConnection.HTTP_OK) {
            callBack.onFail(reqObj, "HTTP " + conn.responseCode)
            return
        }
        body = conn.inputStream.use { String(it.readBytes()) }
    } catch (e: IOException) {
        callBack.onFail(reqObj, e.toString())
        return
    }
    val answer = try { JsonParser.parseString(body) } catch (e: RuntimeException) { null }
    if (answer != null && answer.isJsonObject && answer.asJsonObject.get("msg")?.asString == "40000") {
        callBack.on40000Page(reqObj)
    } else {
        callBack.onSuccess(reqObj, body)
    }
}
