/*
 * Adapter for a recycler list of level labels: each string is shown in the level_text view of the
 * item_flv_level row layout.
 */
package co.galrilor.android.plugin.elegame.adapter

import android.content.Context

import co.galrilor.adapter.recycler.BxRecyclerViewAdapter
import co.galrilor.adapter.recycler.base.RecyclerViewHolder
import co.galrilor.android.plugin.elegame.R

class LevelTagAdapter(var context: Context, datas: MutableList<String>?)
    : BxRecyclerViewAdapter<String>(context, R.layout.item_flv_level, datas) {

    override fun convert(holder: RecyclerViewHolder?, t: String?, position: Int) {
        holder?.apply {
            // Concatenating with "" gives a non-null String, so a null item shows the text "null"
            // instead of failing.
            setText(R.id.level_text, "" + t)
        }
    }
}
