package app.icon

import android.os.Parcel
import android.os.Parcelable

/**
 * A user's avatar: an SVG drawn on a background of the given colour, plus the user's display name
 * per language code, which rows show when the user has set no name of their own.
 */
data class UserIcon(
    val color: String,
    val svg: String,
    val names: Map<String, String>
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Written inline by the items that hold an icon, and read back with CREATOR in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(color)
        writeString(svg)
        // The count goes before the pairs so the reader knows how many to read back.
        writeInt(names.size)
        names.forEach { (language, name) ->
            writeString(language)
            writeString(name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserIcon> {
            override fun createFromParcel(parcel: Parcel): UserIcon = parcel.run {
                // Reads in the order written: color, svg, count, then that many language and name
                // pairs; changing one side alone misreads every later field.
                UserIcon(
                    readString()!!,
                    readString()!!,
                    (0 until readInt()).associate { readString()!! to readString()!! }
                )
            }

            override fun newArray(size: Int): Array<UserIcon?> = arrayOfNulls(size)
        }
    }
}
