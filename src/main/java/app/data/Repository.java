/*
 * Declares the chat data operations: loading the account, chat info, pages and attachments, and
 * sending, deleting, publishing or reporting messages. Because every result is an Observable, the
 * caller decides when the work starts by subscribing.
 */
package app.data;

import java.util.List;

import app.api.ReportResponse;
import app.model.Message;
import app.sender.Sender;
import app.user.UserBrief;

import chatinfo.ChatInfo;
import chatdata.ChatPage;
import chatdata.ChatAttachments;

import io.reactivex.rxjava3.core.Observable;

/**
 * Every query returns an Observable. Nothing here bounds the ids, direction or limit ints, so any
 * range checks fall to implementations.
 */
public interface Repository {

    Observable<UserBrief> fetchAccount();

    Observable<ChatInfo> fetchSeries(int user_id);

    Observable<ChatPage> fetchItem(int id);

    Observable<ChatPage> fetchRange(int startId,
            int endId);

    Observable<Sender> fetchStatus(int id);

    Observable<List<Message>> fetchPage(int from,
            int direction,
            int limit);

    Observable<ChatAttachments> fetchDetails(int id);

    Observable<ReportResponse> submitReport(int albumId,
            String rating,
            String text);

    /**
     * Sending yields the resulting Message, and deleting or publishing by id also yields a
     * Message.
     */
    Observable<Message> sendMessage(String text);

    Observable<Message> deleteMessage(int id);

    Observable<Message> publishMessage(int id,
            boolean published);
}
