// Stand-in for the host app's common library (not served): one spinner dialog over the current screen.
package co.galrilor.android.commonlib.loadingdialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public class LoadingView {
    private static Dialog dialog;

    /** Builds the spinner for this screen; a spinner of an earlier screen is dropped. */
    public static void init(Activity activity) {
        cancel();
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
    }

    public static void show() {
        if (dialog != null) dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public static void cancel() {
        dismiss();
        dialog = null;
    }
}
