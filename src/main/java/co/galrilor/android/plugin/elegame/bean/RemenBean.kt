/*
 * Game entry with text fields and a provider number that can be written to and rebuilt from an
 * Android Parcel. The Parcel constructor and writeToParcel must use the same field order.
 */
package co.galrilor.android.plugin.elegame.bean

import android.os.Parcel
import android.os.Parcelable

class RemenBean() : Parcelable {

    var guest_url: String? = null
    var game_name: String? = null
    var id: String? = null
    var name: String? = null
    var code: String? = null
    var image_url: String? = null
    var providerId: Int = 0

    /**
     * Reads the fields in the order writeToParcel writes them: six strings, then the int.
     * Reordering either side gives a wrong value to each later field.
     */
    constructor(parcel: Parcel) : this() {
        guest_url = parcel.readString()
        game_name = parcel.readString()
        id = parcel.readString()
        name = parcel.readString()
        code = parcel.readString()
        image_url = parcel.readString()
        providerId = parcel.readInt()
    }

    override fun toString(): String {
        return "ReMenBean(guest_url=$guest_url, game_name=$game_name, id=$id, name=$name, code=$code, image_url=$image_url, providerId=$providerId)"
    }

    /**
     * The strings may be null; providerId is written with writeInt, so it stays 0 unless set.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guest_url)
        parcel.writeString(game_name)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(image_url)
        parcel.writeInt(providerId)
    }

    /**
     * Zero means the written data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RemenBean> {
        override fun createFromParcel(parcel: Parcel): RemenBean {
            return RemenBean(parcel)
        }

        override fun newArray(size: Int): Array<RemenBean?> {
            return arrayOfNulls(size)
        }
    }
}
