// Stand-in for the host app's common library (not served): keeps the application context.
package co.galrilor.android.commonlib.utils;

import android.content.Context;

public class CommonInit {
    public static Context ctx;

    public static void init(Context context) {
        ctx = context.getApplicationContext();
    }

    public static Context getCtx() {
        return ctx;
    }
}
