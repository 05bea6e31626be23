package app.common

import android.os.Parcel
import android.os.Parcelable

/**
 * A boolean written to a Parcel as an int (1 or 0).
 */
object ParcelFlags {

    fun writeFlag(parcel: Parcel, flag: Boolean) = parcel.writeInt(if (flag) 1 else 0)

    /**
     * Any non-zero int reads as true. Reads must follow the order of the writes.
     */
    fun readFlag(parcel: Parcel): Boolean = parcel.readInt() != 0
}

/**
 * A Parcelable.Creator that reads an instance with [create].
 */
inline fun <reified T : Parcelable> parcelableCreator(crossinline create: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = create(source)

        // An array of the reified T, filled with nulls.
        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
