/*
 * Holds one list entry's id, optional category and required-field error flag, and writes it to and
 * reads it from a Parcel. The reader and writer must keep the same field order: id as a long, a
 * presence int, the category, then the flag as an int.
 */
package app.selectcategory

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem
import app.model.AppInfo

data class SelectCategoryItem(
    override val id: Long,
    val category: AppInfo?,
    val errorRequiredField: Boolean
) : ListItem, Parcelable {

    companion object CREATOR : Parcelable.Creator<SelectCategoryItem> {
        override fun createFromParcel(parcel: Parcel) = SelectCategoryItem(
            id = parcel.readLong(),
            category = if (parcel.readInt() == 0) null else AppInfo.CREATOR.createFromParcel(parcel),
            errorRequiredField = parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<SelectCategoryItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // A 0 marker stands for null, so createFromParcel knows to skip the category; 1 means its
        // fields follow.
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (errorRequiredField) 1 else 0)
    }
}
