package com.mirorix.appsend

import standin.StandInServer

/**
 * The app as the tests and the start command run it (Robolectric takes Test + the manifest's
 * application class): it talks to the JVM's stand-in server (stubs/standin), emptied for each new
 * app, i.e. for each test.
 */
class TestAppSendApplication : AppSendApplication() {

    override fun onCreate() {
        val server = StandInServer.shared()
        // This runs before super.onCreate, so the app starts against an empty server and already
        // finds the server's URL in its settings.
        server.reset()
        settings.baseUrl = server.url()
        super.onCreate()
    }
}
