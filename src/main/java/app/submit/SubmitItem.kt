/*
 * Defines a list entry carrying only its id, which writeToParcel stores as one long and
 * SubmitItemCreator reads back; the @JvmField CREATOR gives Android the static reader it needs.
 */
package app.submit

import app.list.adapter.ListItem
import android.os.Parcel
import android.os.Parcelable

data class SubmitItem(
	override val id: Long
):ListItem, Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeLong(id)
	}

	class SubmitItemCreator:Parcelable.Creator<SubmitItem> {
		override fun createFromParcel(parcel: Parcel):SubmitItem = with(parcel) {
			val id = readLong()
			return SubmitItem(
				id = id
			)
		}

		override fun newArray(size:Int):Array<SubmitItem?> {
			return arrayOfNulls<SubmitItem>(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR:Parcelable.Creator<SubmitItem> = SubmitItemCreator()
	}
}
