/*
 * Drives the profile, reviews and subscriptions screens under Robolectric against the shared
 * StandInServer, which is seeded before each test with three users, their uploads, one review and
 * one subscription. A screen is reached in one of two ways: a HomeActivity action is run and the
 * intent it started is replayed into the target activity, or an intent is built with a user id.
 * Helpers collect the visible texts of a view tree, click the first visible view with a given
 * text, and count recorded server requests by path. Each controller built through open() is kept
 * so teardown can destroy it before the Rx IO scheduler hook is reset.
 */
package com.mirorix.appsend.screen.profile

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.details.AppDetailsActivity
import com.mirorix.appsend.screen.editor.ListEditorActivity
import com.mirorix.appsend.screen.feed.FeedActivity
import com.mirorix.appsend.screen.home.HomeActivity
import com.mirorix.appsend.screen.reviews.ReviewsActivity
import com.mirorix.appsend.screen.subscriptions.SubscriptionsActivity
import com.mirorix.appsend.screen.verify.VerifyActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** Profile, reviews and subscriptions against the stand-in (its first user is this device's). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ProfileTest {

    private val server = StandInServer.shared()

    @Before
    fun seed() {
        // The trampoline scheduler runs IO work at once on the calling thread, so idling the main
        // looper is enough to see a load's result; closeAndResetRx removes the hook again.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val icon = """{"color": "#FF8800", "svg": "<svg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 1 1'/>", "names": {}}"""
        // Ann's name pattern of 2 to 12 ASCII letters is what the rename test checks against. Ann
        // owns Notes, Chess and the Weather review, and Bob owns Maps. Cid subscribing to Ann
        // makes Cid the one subscriber listed on the subscriptions screen.
        server.seed("""{
            "users": [{"name": "Ann", "icon": $icon, "role": 100, "nameRegex": "[A-Za-z]{2,12}"},
                      {"name": "Bob", "icon": $icon}, {"name": "Cid", "icon": $icon}],
            "uploads": [{"userId": 1, "appId": "org.example.notes", "title": "Notes", "version": "1.0", "rating": 4, "time": 0},
                        {"userId": 1, "appId": "org.example.chess", "title": "Chess", "version": "2.1", "rating": 3, "time": 0},
                        {"userId": 2, "appId": "org.example.maps", "title": "Maps", "version": "5", "rating": 2, "time": 0}],
            "reviews": [{"userId": 1, "appId": "org.example.weather", "rateId": 7, "title": "Weather", "version": "3.0",
                         "rating": 5, "text": "Accurate", "time": 0}],
            "subscriptions": [{"subscriberId": 3, "publisherId": 1, "time": 0}]}""")
    }

    /**
     * Filled by open() and emptied of work in closeAndResetRx; screens built directly with
     * Robolectric are not in it.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Closing the screens lets their snackbars go (the snackbar queue outlives the test). */
    @After
    fun closeAndResetRx() {
        // Pause, stop and destroy follow the lifecycle order; the idle afterwards runs whatever
        // the destroyed screens left queued on the main looper.
        opened.forEach { it.pause().stop().destroy() }
        idle()
        RxJavaPlugins.reset()
    }

    /**
     * Runs main-looper tasks, delayed ones included, until none remain, rather than advancing a
     * fixed span of time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    /**
     * Depth-first in child order. A TextView counts only while isShown, so views under a hidden
     * parent drop out too. Buttons are TextViews, so their labels are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        else -> emptyList()
    }

    /**
     * setup() takes the activity through create, start and resume; the controller is recorded
     * before the idle, so teardown destroys it even if a later assertion fails.
     */
    private fun <T : android.app.Activity> open(intent: Intent, type: Class<T>) =
        Robolectric.buildActivity(type, intent).setup().also { opened += it; idle() }

    private fun fromHome(open: HomeActivity.() -> Unit): Intent {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.open()
        // nextStartedActivity removes the intent it returns, so each call reads the next one Home
        // started.
        return shadowOf(home).nextStartedActivity
    }

    /**
     * With no id the profile is opened as Home opens it, which the first test shows is user 1's
     * own. With an id the intent carries only EXTRA_USER_ID.
     */
    private fun profile(userId: Int? = null) = open(
        if (userId == null) fromHome { openProfile() }
        else Intent().putExtra(ProfileActivity.EXTRA_USER_ID, userId), ProfileActivity::class.java)

    private fun click(activity: android.app.Activity, text: String) {
        // Returns the first match in depth-first order. The !! below makes a missing text fail the
        // test.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(activity.window.decorView)!!.performClick()
        idle()
    }

    /**
     * Counts over everything the server has recorded, including requests Home made while a screen
     * was being reached.
     */
    private fun requests(path: String) = server.requests().count { it.path == path }

    private fun opens(activity: android.app.Activity, text: String): Intent {
        click(activity, text)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun homeOpensTheUsersOwnProfileWithHeaderReviewsAndUploads() {
        val ann = profile().get()
        val shown = texts(ann.window.decorView)
        assertTrue(shown.containsAll(listOf("Ann", "Reviews", "Edit list", "Weather", "Accurate", "Notes", "Chess", "More uploads")))
        // Maps is Bob's upload, and Subscribe is offered only on someone else's profile.
        assertFalse(shown.contains("Subscribe") || shown.contains("Maps"))
        assertEquals(1, opens(ann, "Reviews").getIntExtra(ReviewsActivity.EXTRA_USER_ID, 0))
        assertEquals(1, opens(ann, "Edit list").getIntExtra(ListEditorActivity.EXTRA_PROFILE_ID, 0))
        assertEquals(VerifyActivity::class.java.name, opens(ann, "Verify").component!!.className)
        opens(ann, "Uploads").let {
            assertEquals(FeedActivity::class.java.name, it.component!!.className)
            // FeedActivity's user id is read under the literal key "user_id".
            assertEquals(1, it.getIntExtra("user_id", 0))
        }
    }

    @Test
    fun subscribingShowsInSubscriptionsAndFollowBackFollowsTheFollowers() {
        // Viewed by user 1, Bob's profile offers Subscribe and Report.
        val bob = profile(2).get()
        assertTrue(texts(bob.window.decorView).containsAll(listOf("Bob", "Maps", "Report")))
        click(bob, "Subscribe")
        // After subscribing, Subscribe is replaced by Unsubscribe, and Block appears.
        assertTrue(texts(bob.window.decorView).containsAll(listOf("Block", "Unsubscribe")))
        assertFalse(texts(bob.window.decorView).contains("Subscribe"))

        val subscriptions = open(fromHome { openSubscriptions() }, SubscriptionsActivity::class.java).get()
        assertEquals(listOf("Bob"), texts(subscriptions.findViewById(R.id.subscriptions_publishers)))
        // Cid comes from the seeded subscription; Bob was added by the click above.
        assertEquals(listOf("Cid"), texts(subscriptions.findViewById(R.id.subscriptions_subscribers)))
        // Following Cid back appends Cid to the publishers in that order, and the list's subscribe
        // control is then hidden.
        click(subscriptions, "Follow back")
        assertEquals(listOf("Bob", "Cid"), texts(subscriptions.findViewById(R.id.subscriptions_publishers)))
        assertFalse(subscriptions.findViewById<View>(R.id.subscriptions_subscribe).isShown)
    }

    private fun rename(activity: android.app.Activity, name: String) {
        // The first visible text in the profile list is the user's name, and tapping it opens the
        // rename dialog.
        click(activity, texts(activity.findViewById(R.id.profile_list)).first())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.profile_name_input)!!.setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun aNameThePatternRefusesIsNotSentOneItAcceptsIsStored() {
        val ann = profile().get()
        // "A1!" has a digit and a symbol, so it fails [A-Za-z]{2,12}: the error is shown and no
        // /users/name request is made.
        rename(ann, "A1!")
        assertTrue(texts(ann.window.decorView).contains("That name is not allowed."))
        assertEquals(0, requests("/users/name"))

        // "Annie" is five letters and matches, so exactly one request is sent, and the header
        // shows the new name.
        rename(ann, "Annie")
        assertEquals(1, requests("/users/name"))
        assertEquals("Annie", texts(ann.findViewById(R.id.profile_list)).first())
    }

    @Test
    fun recreationRestoresTheProfileWithoutLoadingItAgain() {
        val controller = profile()
        // recreate() destroys the activity and builds a new one from its saved state; the request
        // count below shows the profile was not fetched again.
        controller.recreate()
        idle()
        assertTrue(texts(controller.get().window.decorView).containsAll(listOf("Ann", "Notes", "Weather")))
        // one for Home (the signed-in user's role), one for the profile
        assertEquals(2, requests("/users/profile"))
    }

    @Test
    fun anUnknownUserShowsTheEmptyProfileAFailedLoadOffersRetry() {
        // User 99 is not in the seed, so the load succeeds with nothing to show.
        assertTrue(texts(profile(99).get().window.decorView).contains("There is no such profile."))

        val fromHome = fromHome { openProfile() }
        // Idling here lets Home finish its own /users/profile request, so the single failure set
        // up next hits the profile's load rather than Home's.
        idle()
        server.failNext(1, 500)
        val ann = open(fromHome, ProfileActivity::class.java).get()
        assertTrue(texts(ann.window.decorView).contains("The profile could not be loaded."))
        // The one queued failure is already used up, so Retry's reload succeeds and the error text
        // goes away.
        click(ann, "Retry")
        assertTrue(texts(ann.window.decorView).containsAll(listOf("Ann", "Notes")))
        assertFalse(texts(ann.window.decorView).contains("The profile could not be loaded."))
    }

    @Test
    fun theReviewsScreenListsTheUsersReviewsAndATapOpensTheApp() {
        val reviews = open(fromHome { openReviews() }, ReviewsActivity::class.java).get()
        assertTrue(texts(reviews.findViewById(R.id.reviews_list)).containsAll(listOf("Weather", "3.0", "Accurate")))
        // Child 0 is the Weather review's row; tapping it passes that review's package and title
        // to AppDetailsActivity.
        reviews.findViewById<RecyclerView>(R.id.reviews_list).getChildAt(0).performClick()
        val app = shadowOf(reviews).nextStartedActivity
        assertEquals(AppDetailsActivity::class.java.name, app.component!!.className)
        assertEquals("org.example.weather", app.getStringExtra(AppDetailsActivity.EXTRA_PACKAGE_NAME))
        assertEquals("Weather", app.getStringExtra(AppDetailsActivity.EXTRA_LABEL))
    }
}
