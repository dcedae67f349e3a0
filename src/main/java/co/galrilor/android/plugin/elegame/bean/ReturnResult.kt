/*
 * Holds a time range, a price and untyped nested rebate header, table and config lists; its string
 * form is that data as Gson JSON.
 */
package co.galrilor.android.plugin.elegame.bean

import com.google.gson.Gson

data class ReturnResult(
        var btime: String = "",
        var etime: String = "",
        var price: String = "",
        var rebate_table: List<List<Any>>,
        var rebate_head: List<Any>,
        var rebate_config: List<List<Any>>
) {

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
