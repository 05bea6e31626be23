/*
 * Holds one app entry for a list as a set of fixed display fields plus three changeable state
 * flags, and turns it into an Android Parcel and back. A Parcel is read in the order it was
 * written, so writeToParcel and CREATOR.createFromParcel must handle the same thirteen values in
 * the same sequence. Adding, removing or reordering a field in one of them without the other
 * shifts every later value. Booleans travel as ints.
 */
package app.items

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem

/**
 * Only selected, flagged and marked can change after construction, and they default to false.
 * AppItemBinder turns a selected item into a marked, unflagged one.
 */
class AppItem constructor(

	override val id: Long,
	private val appId: String,
	private val position: Int,
	private val description: String?,
	private val title: String,
	private val version: String,
	private val rating: Float,
	private val date: String?,
	private val timestamp: Long,
	private val favorite: Boolean,
	private var selected: Boolean = false,
	private var flagged: Boolean = false,
	private var marked: Boolean = false

) : ListItem, Parcelable {

	fun getAppId(): String {
		return appId
	}

	fun getPosition(): Int {
		return position
	}

	fun getDescription(): String? {
		return description
	}

	fun getTitle(): String {
		return title
	}

	fun getVersion(): String {
		return version
	}

	fun getRating(): Float {
		return rating
	}

	fun getDate(): String? {
		return date
	}

	fun getTimestamp(): Long {
		return timestamp
	}

	fun isFavorite(): Boolean {
		return favorite
	}

	fun isSelected(): Boolean {
		return selected
	}

	fun setSelected(isSelected:Boolean) {
		this.selected = isSelected
	}

	fun setFlagged(isFlagged: Boolean) {
		this.flagged = isFlagged
	}

	fun isMarked(): Boolean {
		return marked
	}

	fun setMarked(isMarked: Boolean) {
		this.marked = isMarked
	}

	/**
	 * Zero means the parcel carries no file descriptors or other special objects.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeLong(id)
		dest.writeString(appId)
		dest.writeInt(position)
		dest.writeString(description)
		dest.writeString(title)
		dest.writeString(version)
		dest.writeFloat(rating)
		dest.writeString(date)
		dest.writeLong(timestamp)
		// Each boolean is written as 1 or 0, and createFromParcel treats any nonzero int as true.
		dest.writeInt((if (favorite) 1 else 0))
		dest.writeInt((if (selected) 1 else 0))
		dest.writeInt((if (flagged) 1 else 0))
		dest.writeInt((if (marked) 1 else 0))
	}

	companion object {
		@JvmField
		val CREATOR =
			object : Parcelable.Creator<AppItem> {
				override fun createFromParcel(source: Parcel): AppItem {
					val id: Long = source.readLong()
					// The non-null assertions rely on writeToParcel having written appId, title
					// and version, which are never null. A parcel with null in one of these slots
					// throws here.
					val packageName: String = source.readString()!!
					val position: Int = source.readInt()
					val description: String? = source.readString()
					val title: String = source.readString()!!
					val version: String = source.readString()!!
					val rating: Float = source.readFloat()
					val date: String? = source.readString()
					val timestamp: Long = source.readLong()
					val favorite = source.readInt() != 0
					val selected = source.readInt() != 0
					val flagged = source.readInt() != 0
					val marked = source.readInt() != 0

					return AppItem(id, packageName, position, description, title, version, rating, date, timestamp, favorite, selected, flagged, marked)
				}

				// Lets the platform create typed arrays of this class, with every entry starting
				// as null.
				override fun newArray(size: Int): Array<AppItem?> {
					return arrayOfNulls(size)
				}
			}
	}

}
