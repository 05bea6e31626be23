/*
 * Checks CompressedParcel against a real Parcel: a Rect survives a write-and-read round trip, and
 * a hand-built payload whose deflated bytes are cut in half must read back as null instead of
 * blocking. readBack marshals whatever the lambda writes with ParcelWriter, turns those bytes into
 * a fresh Parcel and rebuilds the object through CREATOR.
 */
package app.common

import android.app.Application
import android.graphics.Rect
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompressedParcelTest {

    private fun readBack(write: (Parcel) -> Unit): CompressedParcel =
        ParcelWriter.marshall(write).toParcel().let { CompressedParcel.CREATOR.createFromParcel(it) }

    @Test
    fun roundTripsThroughAParcel() {
        val rect = Rect(1, 2, 3, 4)
        val copy = readBack { CompressedParcel(rect).writeToParcel(it, 0) }
        assertEquals(rect, copy.getParcelable(Rect::class.java))
    }

    @Test
    fun refusesTruncatedDataWithoutHanging() {
        val deflated = ParcelWriter.marshall { it.writeParcelable(Rect(1, 2, 3, 4), 0) }.deflate()
        val truncated = deflated.copyOf(deflated.size / 2)
        // Writes, in the order this test feeds to the reader, two true flags, the byte count, then
        // the truncated bytes.
        val copy = readBack {
            ParcelFlags.writeFlag(it, true)
            ParcelFlags.writeFlag(it, true)
            it.writeInt(truncated.size)
            it.writeByteArray(truncated)
        }
        var result: Any? = Unit
        // Reads on a daemon thread with a five-second join, so a read stuck inflating fails the
        // assertion instead of hanging the run. result starts as Unit, so a null afterwards shows
        // that the read finished and returned nothing.
        val reader = Thread { result = copy.getParcelable(Rect::class.java) }.apply { isDaemon = true; start() }
        reader.join(5000)
        assertTrue("still inflating", !reader.isAlive)
        assertNull(result)
    }
}
