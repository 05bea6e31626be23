package app.data;

import java.util.List;

import app.user.UserBrief;

import chatinfo.ChatInfo;
import chatdata.ChatMessages;
import chatdata.ChatPage;
import model.ChatUser;
import model.ChatItem;
import chatdata.ChatAttachments;
import chatdata.ChatSearch;

/**
 * Every query returns a reactive.Observable. Nothing here bounds the page, size or filter ints, so
 * any range checks fall to implementations.
 */
public interface Repository {

    reactive.Observable<UserBrief> getChatHistory();

    reactive.Observable<ChatInfo> getChatInfo(int user_id);

    reactive.Observable<ChatMessages> getChatMessages(int before);

    reactive.Observable<ChatPage> getChatPage(int page,
            int size);

    reactive.Observable<ChatUser> getChatUser(int page);

    reactive.Observable<List<ChatItem>> getChatItems(int page,
            int page_size,
            int filter);

    reactive.Observable<ChatAttachments> getChatAttachments(int page);

    reactive.Observable<ChatSearch> getChatSearch(int page,
            String query,
            String view);
}
