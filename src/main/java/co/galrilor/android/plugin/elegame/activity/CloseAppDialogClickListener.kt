/*
 * Dismisses the BxDialog held in a shared Ref.ObjectRef when clicked, reading the reference only
 * at click time, so the dialog may be stored there after the listener is built.
 */
package co.galrilor.android.plugin.elegame.activity

import android.view.View

import co.galrilor.android.commonlib.dialog.BxDialog

import kotlin.jvm.internal.Ref

internal class CloseAppDialogClickListener(val closeDialog: Ref.ObjectRef<BxDialog>) : View.OnClickListener {
    override fun onClick(v: View?) {
        closeDialog.element.dismiss()
    }

}
