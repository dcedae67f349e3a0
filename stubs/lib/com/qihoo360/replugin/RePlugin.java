// Stand-in for the RePlugin plug-in host (not rebuilt): no host runs here, so no other plug-in
// lends a binder or opens an activity. Each request is logged under the tag "RePlugin".
package com.qihoo360.replugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class RePlugin {
    private static final String TAG = "RePlugin";

    /**
     * RePlugin itself returns the binder that the named plug-in registered; this stub only logs
     * and returns null.
     */
    public static IBinder fetchBinder(String pluginName, String binderName) {
        Log.i(TAG, "fetchBinder " + pluginName + " " + binderName + ": no host");
        return null;
    }

    public static Intent createIntent(String pluginName, String className) {
        return new Intent().setComponent(new ComponentName(pluginName, className));
    }

    public static boolean startActivity(Context context, Intent intent) {
        Log.i(TAG, "startActivity " + intent.getComponent() + ": no host");
        return false;
    }

    public static boolean startActivity(Context context, Intent intent, String pluginName, String activity) {
        return startActivity(context, new Intent(intent).setComponent(new ComponentName(pluginName, activity)));
    }
}
