package app.info

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class PersistentCookieJar(storage: File) : CookieJar {

    private var cookiesLoaded = false
    private val cookies: MutableList<Cookie> = mutableListOf()
    private val cookieFile = File(storage, "cookies.dat")

    /**
     * The file is read once, on first request; later calls return the in-memory list.
     * Both calls hold the jar's lock, so parallel requests never see the list while it changes.
     */
    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        if (!cookiesLoaded) {
            val cookieList = mutableListOf<Cookie>()
            try {
                DataInputStream(FileInputStream(cookieFile)).use { stream ->
                    val countOfCookies = stream.readShort()
                    for (index in 0 until countOfCookies) {
                        val name = stream.readUTF()
                        val value = stream.readUTF()
                        val expirationDate = stream.readLong()
                        val domain = stream.readUTF()
                        val path = stream.readUTF()
                        val hasSecure = stream.readBoolean()
                        val hasHttpOnly = stream.readBoolean()
                        val hasHostOnly = stream.readBoolean()

                        val cookie = Cookie
                            .Builder()
                            .name(name)
                            .value(value)
                            .expiresAt(expirationDate)
                            .path(path)
                            .apply {
                                if (hasSecure) {
                                    secure()
                                }
                                if (hasHttpOnly) {
                                    httpOnly()
                                }
                                // Host-only cookies are restored via hostOnlyDomain(domain), the
                                // rest via domain(domain), so the host-only flag survives a round trip.
                                if (hasHostOnly) {
                                    hostOnlyDomain(domain)
                                } else {
                                    domain(domain)
                                }
                            }
                            .build()
                        cookieList += cookie
                    }
                }
            } catch (error: Throwable) {
                println("[CookieJar] Error while loading storage: $error")
            }
            // Set even after a failure, so a bad file is not retried on every request.
            cookiesLoaded = true

            cookies.clear()
            cookies.addAll(cookieList)
        }
        // Only the unexpired cookies that match the request's host and path go out.
        return cookies.filter { it.expiresAt > System.currentTimeMillis() && it.matches(url) }
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Each cookie replaces the stored one of the same name, domain and path; the others stay,
        // and the file is rewritten with the whole jar.
        this.cookies.removeAll { old -> cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path } }
        this.cookies.addAll(cookies)
        DataOutputStream(FileOutputStream(cookieFile)).use { stream ->
            // Only persistent cookies are stored, in the layout read back above.
            stream.writeShort(this.cookies.count { it.persistent })
            for (cookie in this.cookies) {
                if (cookie.persistent) {
                    stream.writeUTF(cookie.name)
                    stream.writeUTF(cookie.value)
                    stream.writeLong(cookie.expiresAt)
                    stream.writeUTF(cookie.domain)
                    stream.writeUTF(cookie.path)
                    stream.writeBoolean(cookie.secure)
                    stream.writeBoolean(cookie.httpOnly)
                    stream.writeBoolean(cookie.hostOnly)
                }
            }
        }
    }
}
