// Stand-in for the host app's common library (not served): a dialog built from a layout.
package co.galrilor.android.commonlib.dialog;

import android.app.Dialog;
import android.content.Context;

public class BxDialog extends Dialog {
    public BxDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BxDialog loadLayout(int layoutId) {
        setContentView(layoutId);
        return this;
    }

    public void setGCCanceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
