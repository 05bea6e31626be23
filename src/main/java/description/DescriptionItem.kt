/*
 * Holds a description row's id, text and a required-field error flag. Equality covers all three
 * fields, and the Parcelable form is read back by the CREATOR in the same order writeToParcel
 * writes it.
 */
package description

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem

class DescriptionItem(
    override val id: Long,
    val text: String,
    val errorRequiredField: Boolean
) : ListItem, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DescriptionItem) return false

        if (this.id != other.id) return false
        if (this.text != other.text) return false
        if (this.errorRequiredField != other.errorRequiredField) return false
        return true
    }

    /**
     * Folds the fields in with a multiplier of 31; for id 1, text "a" (hash 97) and a true flag
     * (hash 1231), this gives 31*1+97=128, then 31*128+1231=5199.
     */
    override fun hashCode(): Int {
        var result: Int = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + errorRequiredField.hashCode()
        return result
    }

    override fun toString(): String {
        return "DescriptionItem(id=$id, text=$text, errorRequiredField=$errorRequiredField)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(text)
            // The flag goes out as 1 or 0, and the reader maps any nonzero int back to true.
            writeInt(if (errorRequiredField) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DescriptionItem> {
            override fun createFromParcel(source: Parcel): DescriptionItem {
                // A null string in the parcel makes the cast to String throw instead of producing
                // an item.
                return DescriptionItem(
                    source.readLong(),
                    source.readString() as String,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DescriptionItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
