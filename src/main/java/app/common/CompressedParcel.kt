/*
 * Wraps a Parcelable so that it travels as deflated bytes. Writing marshals the wrapped object
 * with ParcelWriter, deflates it, and writes flags, a length and the bytes. CREATOR reads that
 * layout back into an instance that holds only the bytes and the compression flag. getParcelable
 * then inflates and unmarshals those bytes with the given class's loader, so the inner object is
 * rebuilt only when asked for.
 */
package app.common

import android.os.Parcel
import android.os.Parcelable

class CompressedParcel : Parcelable {

    private var parcelable: Parcelable? = null
    private var bytes: ByteArray? = null
    /**
     * Null on instances made from an object; only the parcel-reading constructor sets it.
     */
    private var compressed: Boolean? = null

    /**
     * a Parcelable is taken and will be compressed
     * @param parcelable may be null
     */
    constructor(parcelable: Parcelable?) {
        this.parcelable = parcelable
    }

    private constructor(input: ByteArray, compressed: Boolean) {
        this.bytes = input
        this.compressed = compressed
    }

    /**
     * Returns the held object directly. Otherwise it decodes the bytes anew on every call, and
     * clazz is used only for its class loader.
     */
    fun <P : Parcelable> getParcelable(clazz: Class<P>): Parcelable? {
        parcelable?.let { return it }
        bytes?.let {
            // read() stores an empty array when no object was written, so that case yields null.
            val compr = if (it.isEmpty()) null else it
            compr?.let {
                val decompressed = if (compressed == true)
                    try {
                        it.inflate()
                    } catch (e: Throwable) {
                        return null
                    }
                else it
                return decompressed.toParcel().run { readParcelable(clazz, this).also { recycle() } }
            }
        }

        return null

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) =
            if (parcelable == null) ParcelFlags.writeFlag(dest, false)
            else {
                ParcelFlags.writeFlag(dest, true)
                ParcelWriter.marshall { writeParcelable(parcelable, it, flags) }.run {
                    try {
                        // Deflating happens before any flag is written, so a failure can fall back
                        // to raw bytes with the flag set to false.
                        val compressed = deflate()
                        ParcelFlags.writeFlag(dest, true)
                        dest.write(compressed)
                    } catch (e: Throwable) {
                        ParcelFlags.writeFlag(dest, false)
                        dest.write(this)
                    }
                }
            }

    private fun <P : Parcelable> readParcelable(clazz: Class<P>, parcel: Parcel): Parcelable? =
            parcel.readParcelable(clazz.classLoader)

    // length-prefixed so that read() can size the array
    private fun Parcel.write(bytes: ByteArray) {
        writeInt(bytes.size)
        writeByteArray(bytes)
    }

    private fun writeParcelable(parcelable: Parcelable?, parcel: Parcel, flags: Int) =
            parcel.writeParcelable(parcelable, flags)


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CompressedParcel>
                = parcelableCreator { read(it) { raw, compressed -> CompressedParcel(raw, compressed) } }


        // Reads the layout that writeToParcel writes: a presence flag, then a compression flag,
        // the length and the bytes.
        fun read(parcel: Parcel, creator: (ByteArray, Boolean) -> CompressedParcel): CompressedParcel {
            val (compressed, bytes) = when (ParcelFlags.readFlag(parcel)) {
                true -> {
                    val compressed = ParcelFlags.readFlag(parcel)
                    val bytes = ByteArray(parcel.readInt())
                    parcel.readByteArray(bytes)
                    compressed to bytes
                }
                false -> false to ByteArray(0)
            }
            return creator.invoke(bytes, compressed)
        }
    }
}
