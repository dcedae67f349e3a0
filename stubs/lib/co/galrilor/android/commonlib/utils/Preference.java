// Stand-in for the host app's common library (not served): string settings in SharedPreferences.
package co.galrilor.android.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
    private static SharedPreferences prefs() {
        return CommonInit.getCtx().getSharedPreferences("common_prefs", Context.MODE_PRIVATE);
    }

    public static void spSetString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String spGetString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
