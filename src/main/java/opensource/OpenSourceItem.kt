/*
 * Holds the open-source row's state, an id, an enabled flag and the URL text, with field-wise
 * equality and Parcel support. writeToParcel writes long id, the flag as 1 or 0, then url, and
 * OpenSourceItemCreator reads them back in that order, treating any nonzero int as enabled.
 */
package opensource

import app.list.adapter.ListItem
import android.os.Parcel
import android.os.Parcelable

class OpenSourceItem(
	private val itemId: Long,
	val enabled: Boolean,
	val url: String
) : ListItem, Parcelable {

	override val id: Long get() = itemId

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is OpenSourceItem) return false

		if (itemId != other.itemId) return false
		if (enabled != other.enabled) return false
		if (url != other.url) return false

		return true
	}

	override fun hashCode(): Int {
		var result = itemId.hashCode()
		result = 31 * result + enabled.hashCode()
		result = 31 * result + url.hashCode()
		return result
	}

	override fun toString(): String {
		return "OpenSourceItem(id=$itemId, value=$enabled, url=$url)"
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeLong(itemId)
		dest.writeInt(if (enabled) 1 else 0)
		dest.writeString(url)
	}

	companion object {
		@JvmField
		val CREATOR = OpenSourceItemCreator()
	}

	class OpenSourceItemCreator : Parcelable.Creator<OpenSourceItem> {
		override fun createFromParcel(parcel: Parcel): OpenSourceItem =
			OpenSourceItem(parcel.readLong(), parcel.readInt() != 0, parcel.readString()!!)

		override fun newArray(size: Int): Array<OpenSourceItem?> = arrayOfNulls(size)
	}
}
