/*
 * Wraps the staggered grid so a caller can switch vertical scrolling off; the flag starts true and
 * can only narrow what the superclass allows.
 */
package co.galrilor.android.plugin.elegame.utils

import android.support.v7.widget.StaggeredGridLayoutManager

/**
 * A staggered grid whose vertical scrolling can be turned off, so that it lies still inside a
 * scrolling parent.
 */
class MStaggeredGridLayoutManager(spanCount: Int, orientation: Int) : StaggeredGridLayoutManager(spanCount, orientation) {

    private var isScrollEnabled = true

    fun setScrollEnabled(flag: Boolean) {
        isScrollEnabled = flag
    }

    override fun canScrollVertically(): Boolean = isScrollEnabled && super.canScrollVertically()
}
