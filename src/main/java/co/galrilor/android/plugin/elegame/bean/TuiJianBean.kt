/*
 * Recommended game entry: id, image and guest links, name, hot-tag flag and tag text.
 */
package co.galrilor.android.plugin.elegame.bean

class TuiJianBean(
        var gameid: String = "",
        var image_url: String? = null,
        var guest_url: String? = null,
        var game_name: String? = null,
        var is_hot_tag: Int = 0,
        var tag: String? = null
) {
    /**
     * Leaves out is_hot_tag, so two entries that differ only in that flag print the same.
     */
    override fun toString(): String {
        return "TuiJianBean(gameid=$gameid, image_url=$image_url, guest_url=$guest_url, game_name=$game_name, tag=$tag)"
    }
}
