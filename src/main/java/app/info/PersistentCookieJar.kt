package app.info

import K5.m_2
import K5.n_2
import K5.v_2
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class PersistentCookieJar(storage: File) : n_2 {

    private var cookiesLoaded = false
    private val cookies: MutableList<m_2> = mutableListOf()
    private val cookieFile = File(storage, "cookies.dat")

    /**
     * The file is read once, on first request; later calls return the in-memory list.
     */
    override fun a(url: v_2): List<m_2> {
        if (!cookiesLoaded) {
            val cookieList = mutableListOf<m_2>()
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

                        val cookie = m_2
                            .a_2()
                            .g(name)
                            .j(value)
                            .d(expirationDate)
                            .h(path)
                            .apply {
                                if (hasSecure) {
                                    i()
                                }
                                if (hasHttpOnly) {
                                    f()
                                }
                                // Host-only cookies are restored via e(domain), the rest via
                                // b(domain), so the host-only flag survives a round trip.
                                if (hasHostOnly) {
                                    e(domain)
                                } else {
                                    b(domain)
                                }
                            }
                            .a()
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
        // The live mutable list is returned, so a later b() call changes what callers hold.
        return cookies
    }

    override fun b(url: v_2, cookies: List<m_2>) {
        // The whole set is replaced, not merged, and the file is rewritten on every call, dropping
        // cookies from earlier calls.
        this.cookies.clear()
        this.cookies.addAll(cookies)
        DataOutputStream(FileOutputStream(cookieFile)).use { stream ->
            // Only persistent cookies are stored, in the layout read back above.
            stream.writeShort(cookies.count { it.k() })
            for (cookie in cookies) {
                if (cookie.k()) {
                    stream.writeUTF(cookie.i())
                    stream.writeUTF(cookie.n())
                    stream.writeLong(cookie.f())
                    stream.writeUTF(cookie.e())
                    stream.writeUTF(cookie.j())
                    stream.writeBoolean(cookie.l())
                    stream.writeBoolean(cookie.h())
                    stream.writeBoolean(cookie.g())
                }
            }
        }
    }
}
