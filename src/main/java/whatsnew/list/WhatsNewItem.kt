/*
 * Holds one list row's id and text and makes it Parcelable. writeToParcel and the creator handle
 * id first and text second, so both must keep that order.
 */
package whatsnew.list

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem

/**
 * Because this is a data class, two items with the same id and text are equal.
 */
data class WhatsNewItem(
    override val id: Long,
    val text: String
) : ListItem, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhatsNewItem> = WhatsNewItemCreator()
    }

    class WhatsNewItemCreator : Parcelable.Creator<WhatsNewItem> {
        override fun createFromParcel(parcel: Parcel): WhatsNewItem =
            WhatsNewItem(
                parcel.readLong(),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<WhatsNewItem?> = arrayOfNulls(size)
    }
}
