package com.mirorix.appsend.screen.chat

import app.data.ScreenView

/**
 * What ChatActivity asks of the chat's presenter: drive the screen view while the activity lives.
 */
interface ChatPresenter {

    /**
     * Every attachView needs a detachView; ChatActivity calls it in onDestroy.
     */
    fun attachView(view: ScreenView, listener: Listener)

    fun detachView()

    /**
     * What the chat asks of its host: leave, open a link, share a text.
     */
    interface Listener {

        fun close()

        fun openLink(link: String)

        fun share(text: String)
    }
}
