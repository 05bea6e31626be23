/*
 * Checks RelativeTimeFormatterImpl and TimeAgoFormatter with the default zone set to UTC and the
 * SystemClock time fixed by the test. The Before and After hooks swap the default time zone and
 * put it back afterwards, because the wording depends on calendar day boundaries.
 */
package app.info

import android.app.Application
import android.os.SystemClock
import app.timeago.TimeAgoFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Instant
import java.util.TimeZone

// app.info is instrumented so the formatter and DateUtils read the same (test) clock.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.info"])
class RelativeTimeFormatterTest {

    /**
     * Captured when the test instance is built, before utc() runs, so restore() can put the
     * previous zone back.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restore() = TimeZone.setDefault(zone)

    private fun at(time: String) = Instant.parse(time).toEpochMilli()

    @Test
    fun wordsTimesByCalendarDay() {
        val context = RuntimeEnvironment.getApplication()
        val formatter = RelativeTimeFormatterImpl(context)
        // Now is 01:00. 00:10 the same day reads today; 23:50 the day before reads yesterday
        // although it is only 70 minutes earlier; 02:00 two days back is 47 hours ago yet reads 1
        // day ago.
        SystemClock.setCurrentTimeMillis(at("2024-03-13T01:00:00Z"))

        assertEquals("today", formatter.format(at("2024-03-13T00:10:00Z")))
        assertEquals("yesterday", formatter.format(at("2024-03-12T23:50:00Z")))
        // under 48 hours ago but two calendar days back
        assertEquals("1 day ago", formatter.format(at("2024-03-11T02:00:00Z")))
        assertEquals("5 days ago", formatter.format(at("2024-03-08T01:00:00Z")))
        assertEquals("1 month ago", formatter.format(at("2024-01-28T01:00:00Z")))
        assertEquals("2 years ago", formatter.format(at("2022-01-01T01:00:00Z")))
        // TimeAgoFormatter puts the formatter's wording after a label joined by a no-break space.
        assertEquals("Rated\u00A0yesterday", TimeAgoFormatter(context, formatter).formatTimeAgo(at("2024-03-12T08:00:00Z")))
    }
}
