package app.user

import android.os.Parcel
import app.icon.UserIcon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserBriefParcelTest {

    /** The icon travels inline: it must read back exactly what it wrote, or every later field shifts. */
    @Test
    fun briefWithItsIconComesBackFromAParcel() {
        val icon = UserIcon("#336699", "<svg/>", mapOf("en" to "Guest", "de" to "Gast"))
        // The null field checks that a missing value also travels.
        val brief = UserBrief(7, icon, 100L, 200L, 2, 3, null, true, false, "https://example.org/u/7")
        val parcel = Parcel.obtain()
        brief.writeToParcel(parcel, 0)
        // The marker written after the brief reads back as 42 only if the brief consumed exactly
        // its own bytes.
        parcel.writeInt(42)
        parcel.setDataPosition(0)

        assertEquals(brief, UserBrief.CREATOR.createFromParcel(parcel))
        assertEquals(42, parcel.readInt())
        parcel.recycle()
    }
}
