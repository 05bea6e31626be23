package app.data;

import app.list.adapter.ListItem;

import model.ChatItem;
import chatdata.ChatStyle;

/**
 * The previous item is passed alongside the current one, so output may depend on neighbours.
 */
public interface MessageFormatter {

    ListItem format(ChatItem item,
            ChatItem previous,
            ChatStyle style);
}
