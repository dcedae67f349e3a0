/*
 * Reads image-related settings from shared preferences and applies the configured default color to
 * views as a text color, a background color, or an oval shape background.
 */
package co.galrilor.android.plugin.elegame.conf

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import co.galrilor.android.commonlib.utils.Preference
import co.galrilor.tools.SelectorFactory

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor

/**
 * The key gets a prefix, so "defColor" reads the preference "oss-images-defColor"; defVal is
 * passed on as the fallback.
 */
fun getOssConfValue(key: String = "cp", defVal: String = ""): String =
        Preference.spGetString("oss-images-$key", defVal)

fun TextView.setTvDefaultColor(): View = apply {
    textColor = getDefColInt()
}

fun View.setViewDefaultColor(): View = apply {
    backgroundColor = getDefColInt()
}

fun View.setOvalBg(color: Int = getDefColInt()) {
    backgroundDrawable = SelectorFactory.newShapeSelector().setShape(GradientDrawable.OVAL).setDefaultBgColor(color).setCornerRadius(context.dip(20)).create()
}

/**
 * The stored value must be bare hex digits, because "#" is prepended: a stored "#fd7c34" would
 * become "##fd7c34" and Color.parseColor would throw.
 */
fun getDefColInt(): Int = Color.parseColor("#" + getOssConfValue("defColor", "fd7c34"))
