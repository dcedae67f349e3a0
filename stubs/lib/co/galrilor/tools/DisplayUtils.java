// Stand-in for a shared tools library (not served): unit conversion.
package co.galrilor.tools;

import android.content.Context;

public class DisplayUtils {
    public static int dip2px(Context context, int dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
