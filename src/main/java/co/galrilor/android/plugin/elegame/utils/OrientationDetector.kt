/*
 * Sets the activity's requested orientation from the tilt angle the listener reports: angles near
 * upright lock portrait, and angles near 90 or 270 degrees return rotation to the sensor.
 */
package co.galrilor.android.plugin.elegame.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

class OrientationDetector(val ctx: Activity, rate: Int) :
        OrientationEventListener(ctx, rate) {
    override fun onOrientationChanged(orientation: Int) {
        val display = ctx.windowManager.defaultDisplay
        val currentOrientation = display.orientation
        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // Near upright locks portrait; near either landscape angle hands control back to the sensor
            if (orientation <= 350 && orientation >= 10) {
                // For example, 90 falls in this band and sets sensor rotation, while 45 matches
                // neither band and leaves the request unchanged.
                if (81 <= orientation && orientation <= 99) {
                    ctx.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                } else if (261 <= orientation && orientation <= 279) {
                    ctx.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            } else {
                // Covers angles 351 to 359 and 0 to 9, plus the listener's -1 reading for a flat
                // device.
                ctx.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

}
