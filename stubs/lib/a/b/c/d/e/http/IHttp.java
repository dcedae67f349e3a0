// Stand-in for the host app's http library (not served): the binder interface that the http
// plug-in lends. No host lends it here, so RePlugin.fetchBinder gives null and exec runs instead.
package a.b.c.d.e.http;

import android.os.IBinder;
import android.os.IInterface;

public interface IHttp extends IInterface {
    void callHttp(BXRequest request, HttpCallBack callBack);

    void removeHttpByTag(String tag);

    abstract class Stub {
        static final String DESCRIPTOR = "a.b.c.d.e.http.IHttp";

        public static IHttp asInterface(IBinder binder) {
            return binder == null ? null : (IHttp) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
