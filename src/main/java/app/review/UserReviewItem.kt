/*
 * Holds one user review as an immutable list entry that can be written to an Android Parcel and
 * rebuilt from it. writeToParcel and UserReviewItemCreator.createFromParcel must handle the fields
 * in exactly the same order, with the icon's own parcel format nested between userId and userName.
 */
package app.review

import app.list.adapter.ListItem
import android.os.Parcel
import android.os.Parcelable
import app.icon.UserIcon

data class UserReviewItem(
	override val id: Long,
	val score: Int,
	val text: String?,
	val time: Long,
	private val userId: Int,
	val userIcon: UserIcon,
	val userName: String?
):ListItem, Parcelable {

	override fun describeContents() = 0

	/**
	 * The nullable text and userName go through writeString, which accepts null, so they come back
	 * as null.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeLong(id)
		writeInt(score)
		writeString(text)
		writeLong(time)
		writeInt(userId)
		// The icon writes itself into the same parcel, so any field added after it must be read
		// after UserIcon.CREATOR has finished.
		userIcon.writeToParcel(dest, flags)
		writeString(userName)
	}

	class UserReviewItemCreator:Parcelable.Creator<UserReviewItem> {
		override fun createFromParcel(parcel: Parcel):UserReviewItem = with(parcel) {
			val id = readLong()
			val score = readInt()
			val text = readString()
			val time = readLong()
			val userId = readInt()
			val userIcon = UserIcon.CREATOR.createFromParcel(parcel)
			val userName = readString()

			return UserReviewItem(
				id = id, score = score, text = text, time = time,
				userId = userId, userIcon = userIcon, userName = userName
			)
		}

		override fun newArray(size:Int):Array<UserReviewItem?> {
			return arrayOfNulls<UserReviewItem>(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR:Parcelable.Creator<UserReviewItem> = UserReviewItemCreator()
	}
}
