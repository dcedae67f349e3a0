// Stand-in for the host app's sign-in (not rebuilt): the host caches the signed-in user's values
// here (User-token, User-price, User-test, ...) and sets isLogin.
package co.galrilor.android.test.login;

import co.galrilor.android.commonlib.utils.Preference;

public class LoginUtil {
    public static boolean isLogin;

    public static boolean isLogin() {
        return isLogin;
    }

    public static String getCacheValue(String key) {
        return Preference.spGetString("login-" + key, null);
    }

    public static void setCacheValue(String key, String value) {
        Preference.spSetString("login-" + key, value);
    }
}
