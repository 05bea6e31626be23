/*
 * Defines a list entry whose only payload is its id, parcelled as a single long and read back the
 * same way; CREATOR exposes the reader as the static field Android requires.
 */
package app.selritro

import app.list.adapter.ListItem
import android.os.Parcel
import android.os.Parcelable

data class SelriTroItem(
	override val id: Long
):ListItem, Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeLong(id)
	}

	class SelriTroItemCreator:Parcelable.Creator<SelriTroItem> {
		override fun createFromParcel(parcel: Parcel):SelriTroItem = with(parcel) {
			val id = readLong()
			return SelriTroItem(
				id = id
			)
		}

		override fun newArray(size:Int):Array<SelriTroItem?> {
			return arrayOfNulls<SelriTroItem>(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR:Parcelable.Creator<SelriTroItem> = SelriTroItemCreator()
	}
}
