/*
 * Declares a single injection method that receives a ChatActivity instance.
 */
package app.chat.inject;

import com.mirorix.appsend.screen.chat.ChatActivity;

public interface ChatActivityInjector {

    void injectChatActivity(ChatActivity activity);

}
