/*
 * Runs the HTTP client built by LegacyInjector against the shared StandInServer, and checks
 * PersistentCookieJar directly. send makes one GET to the server's apps path and returns the last
 * request the server recorded, so assertions see what was actually sent. The jar tests write to
 * the app's files directory and read back through a new jar instance, which shows that cookies
 * persist. A further test reads the jar while another thread saves to it.
 */
package app.info

import app.injection.LegacyInjector
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.Request
import standin.StandInServer
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ClientStackTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer.shared()

    private fun send(client: OkHttpClient): Request {
        // The response is closed at once; only the request the server recorded matters.
        client.newCall(okhttp3.Request.Builder().url(server.url() + "apps").build()).execute().close()
        return server.requests().last()
    }

    @Test
    fun serverSeesTheHeadersAndItsCookieAlsoFromANewClient() {
        val client = LegacyInjector(app, Settings(app)).httpClient()
        val first = send(client)
        // The first request carries the User-Agent prefix and a device id but no session cookie;
        // the server sets one, so the second request sends it.
        assertTrue(first.header("User-Agent")!!.startsWith("AppSend/0.1.0 (Android "))
        assertNotNull(first.header("X-Device-ID"))
        assertNull(first.cookie(StandInServer.SESSION_COOKIE))
        val session = send(client).cookie(StandInServer.SESSION_COOKIE)
        assertNotNull(session)

        // A new injector and client still send the same device id and session cookie, so both
        // outlive the client instance.
        val later = send(LegacyInjector(app, Settings(app)).httpClient())
        assertEquals(first.header("X-Device-ID"), later.header("X-Device-ID"))
        assertEquals(session, later.cookie(StandInServer.SESSION_COOKIE))
    }

    @Test
    fun jarKeepsEarlierCookiesSendsEachToItsOwnHostAndDropsExpiredOnes() {
        val here = "http://127.0.0.1/".toHttpUrl()
        val there = "http://10.0.0.2/".toHttpUrl()
        val jar = PersistentCookieJar(app.filesDir)
        jar.loadForRequest(here)
        jar.saveFromResponse(here, listOf(Cookie.parse(here, "session=a; Max-Age=600")!!))
        jar.saveFromResponse(here, listOf(Cookie.parse(here, "theme=b; Max-Age=600")!!))
        jar.saveFromResponse(here, listOf(Cookie.parse(here, "old=c; Max-Age=600")!!))
        // Max-Age=0 expires old, so it must be gone after the reload. The session saved for the
        // other host must not be sent to this one, and each host keeps its own cookies in the
        // order they were saved.
        jar.saveFromResponse(here, listOf(Cookie.parse(here, "old=; Max-Age=0")!!))
        jar.saveFromResponse(there, listOf(Cookie.parse(there, "session=d; Max-Age=600")!!))

        val reloaded = PersistentCookieJar(app.filesDir)
        assertEquals(listOf("session=a", "theme=b"), reloaded.loadForRequest(here).map { "${it.name}=${it.value}" })
        assertEquals(listOf("session=d"), reloaded.loadForRequest(there).map { "${it.name}=${it.value}" })
    }

    @Test
    fun requestsReadTheJarWhileAnotherResponseFillsIt() {
        val here = "http://127.0.0.1/".toHttpUrl()
        val jar = PersistentCookieJar(app.filesDir)
        val cookies = (1..20).map { Cookie.parse(here, "c$it=v; Max-Age=600")!! }
        jar.loadForRequest(here)
        // Saves the same 20 cookies 300 times on another thread while this thread keeps loading;
        // every load must see none or all 20, never a partly written set.
        val saving = Executors.newSingleThreadExecutor().submit { repeat(300) { jar.saveFromResponse(here, cookies) } }
        while (!saving.isDone) assertTrue(jar.loadForRequest(here).size in setOf(0, 20))
        saving.get()
    }
}
