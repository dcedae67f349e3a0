/*
 * Makes room around grid cells and paints the theme's list divider into that room. getItemOffsets
 * reserves a strip to the right of and below each child, and onDraw fills the same strips with the
 * one shared drawable.
 */
package co.galrilor.android.plugin.elegame.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Draws the theme's list divider below and to the right of every grid cell.
 */
class DividerGridItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Read once at construction and null when the theme has no list divider; both overrides then
     * return at once.
     */
    private val mDivider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        val drawable = getDrawable(0)
        recycle()
        drawable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = mDivider ?: return
        // coerceAtLeast(1) turns a size of -1, which a drawable without intrinsic size reports,
        // into a 1-pixel gap.
        outRect.set(0, 0, divider.intrinsicWidth.coerceAtLeast(1), divider.intrinsicHeight.coerceAtLeast(1))
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = mDivider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val size = divider.intrinsicHeight.coerceAtLeast(1)
            // The bottom strip runs size pixels past child.right so it also fills the corner under
            // the right strip.
            divider.setBounds(child.left, child.bottom, child.right + size, child.bottom + size)
            divider.draw(c)
            divider.setBounds(child.right, child.top, child.right + size, child.bottom)
            divider.draw(c)
        }
    }
}
