/*
 * Singleton global-layout listener whose callback does nothing on each layout pass.
 */
package co.galrilor.android.plugin.elegame.activity

import android.view.ViewTreeObserver

internal object EleGameGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
    }

}
