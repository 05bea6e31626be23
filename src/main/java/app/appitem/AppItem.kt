/*
 * An immutable, Parcelable app entry for lists; writeToParcel and the nested creator must handle
 * the five fields in the same order.
 */
package app.appitem

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem

data class AppItem(
	override val id : Long,
	val appId : String,
	val icon : String?,
	val title : String,
	val rating: Float
) : ListItem, Parcelable {

	companion object {
		@JvmField
		val CREATOR : Parcelable.Creator<AppItem> = AppItemCreator()
	}

	class AppItemCreator : Parcelable.Creator<AppItem> {

		/**
		 * Reads the fields in the order they were written; a null appId or title throws here,
		 * while icon may stay null.
		 */
		override fun createFromParcel(source : Parcel) : AppItem =
			AppItem(source.readLong(), source.readString()!!, source.readString(), source.readString()!!, source.readFloat())


		override fun newArray(size : Int) : Array<AppItem?> =
			arrayOfNulls(size)
	}

	override fun describeContents() : Int =
		0

	override fun writeToParcel(dest : Parcel, flags : Int) {
		with(dest) {
			writeLong(id)
			writeString(appId)
			writeString(icon)
			writeString(title)
			writeFloat(rating)
		}
	}
}
