/*
 * Holds the plug-in's shared play-button flag and two soft-keyboard helpers, one measuring the
 * window's visible frame, one calling the input method service.
 */
package co.galrilor.android.plugin.elegame.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object EleUtils {

    /**
     * Play buttons are shown when true; the hall sets it from the cached "User-test" value.
     */
    @JvmField
    var isPlay = false

    /**
     * The keyboard counts as shown when it hides more than a quarter of the window.
     */
    fun isSoftInputShow(activity: Activity): Boolean {
        // Before the window has a decor view the keyboard counts as hidden.
        val decorView = activity.window.peekDecorView() ?: return false
        val visible = Rect()
        decorView.getWindowVisibleDisplayFrame(visible)
        val height = decorView.rootView.height
        // Example: a 2000-pixel root whose visible frame ends at 1400 leaves 600 hidden, more than
        // 500, so this returns true.
        return height - visible.bottom > height / 4
    }

    fun closeKeybord(editText: EditText, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
