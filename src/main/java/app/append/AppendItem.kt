/*
 * A list row that carries only its id and implements Parcelable by hand, so it can be written to
 * and rebuilt from an Android Parcel through CREATOR.
 */
package app.append

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem

data class AppendItem(
    override val id: Long
) : ListItem, Parcelable {

    /**
     * Only the id is written, so createFromParcel reads back exactly one long.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AppendItem> = object : Parcelable.Creator<AppendItem> {
            override fun createFromParcel(`in`: Parcel): AppendItem {
                return AppendItem(`in`.readLong())
            }
            override fun newArray(size: Int): Array<AppendItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
