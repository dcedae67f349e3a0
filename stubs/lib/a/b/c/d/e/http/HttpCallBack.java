// Stand-in for the host app's http library (not served): the answer's callbacks.
package a.b.c.d.e.http;

public interface HttpCallBack {
    void onSuccess(String reqObj, String res);

    void onFail(String reqObj, String errorString);

    /** The server refused the session (msg 40000). */
    void on40000Page(String reqObj);

    abstract class Stub implements HttpCallBack {
    }
}
