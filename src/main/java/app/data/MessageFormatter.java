/*
 * Turns a Message, given the previous Message and a Sender, into a ListItem.
 */
package app.data;

import app.list.adapter.ListItem;

import app.model.Message;
import app.sender.Sender;

public interface MessageFormatter {

    ListItem format(Message item,
            Message previous,
            Sender style);
}
