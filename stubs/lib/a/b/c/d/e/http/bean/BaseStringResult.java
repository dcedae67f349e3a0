// Stand-in for the host app's http library (not served): an answer whose data is any JSON.
package a.b.c.d.e.http.bean;

import com.google.gson.JsonElement;

public class BaseStringResult {
    /** 0 on success, 40000 when the session is refused. */
    public int msg;
    /** The server's text, e.g. why it refused. */
    public String param;
    /** A JSON array, object or string. */
    public JsonElement data;
}
