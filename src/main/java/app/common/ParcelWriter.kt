/*
 * Runs a writer on a pooled Parcel, then returns its marshalled bytes and recycles the Parcel.
 */
package app.common

import android.os.Parcel

object ParcelWriter {

    fun marshall(writer: (Parcel) -> Unit): ByteArray {
        val obtain = Parcel.obtain()
        writer.invoke(obtain)
        val bytes = obtain.marshall()
        obtain.recycle()
        return bytes
    }
}
