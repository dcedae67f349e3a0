// Stand-in for Anko (not served): the view properties and the dip helper that this plug-in uses.
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/**
 * Anko's getter throws; this gives ColorDrawable's color, else 0.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) = setBackground(value)

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
