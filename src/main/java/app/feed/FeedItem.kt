/*
 * Holds one feed entry (two users, optional labels, and two UI flags) and lets it travel in a
 * Parcel. writeToParcel and createFromParcel must keep the same field order: id, createdAt,
 * publisher, user, labels, selected, expanded. The booleans travel as ints. The selected and
 * expanded flags are private and change only through setSelected and setExpanded.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable
import app.items.Item
import app.user.UserBrief

class FeedItem(
    override val id: Long,
    val createdAt: Long,
    val publisher: UserBrief,
    override val user: UserBrief,
    override val labels: List<String>?,
    private var selected: Boolean = false,
    private var expanded: Boolean = false
) : Item, Parcelable {

    override val isSelected: Boolean
        get() = selected
    override val isExpanded: Boolean
        get() = expanded

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeLong(createdAt)
            // Both UserBriefs are written inline by their own writeToParcel, not as nested
            // Parcelables, so they must be read back with UserBrief.CREATOR in this order.
            publisher.writeToParcel(dest, flags)
            user.writeToParcel(dest, flags)
            // A null labels list goes out as length -1 and comes back as null from
            // createStringArrayList, so null and empty stay distinct.
            writeStringList(labels)
            writeInt(if (selected) 1 else 0)
            writeInt(if (expanded) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FeedItem> {
        override fun createFromParcel(parcel: Parcel): FeedItem {
            return parcel.run {
                // Any nonzero int restores a flag as true.
                FeedItem(
                    id = readLong(),
                    createdAt = readLong(),
                    publisher = UserBrief.CREATOR.createFromParcel(parcel),
                    user = UserBrief.CREATOR.createFromParcel(parcel),
                    labels = createStringArrayList(),
                    selected = readInt() != 0,
                    expanded = readInt() != 0,
                )
            }
        }

        override fun newArray(size: Int): Array<FeedItem?> {
            return arrayOfNulls(size)
        }
    }
}
