/*
 * Holds a quoted chat message as Gson maps it from JSON. Each field reads the key named in its
 * SerializedName, and the class offers only a constructor and getters, with no setters.
 */
package app.quote;

import com.google.gson.annotations.SerializedName;

/**
 * The message a chat message answers: who wrote it, its text, and where it stands.
 */
public final class Quote {
    /**
     * The JSON keys given here, not the field names, are what the incoming data must use.
     */
    @SerializedName("author")
    private final String author;
    @SerializedName("text")
    private final String text;
    @SerializedName("message_id")
    private final int messageId;
    @SerializedName("message_type")
    private final int messageType;
    @SerializedName("position")
    private final int position;

    public Quote(String author, String text, int messageId, int messageType, int position) {
        this.author = author;
        this.text = text;
        this.messageId = messageId;
        this.messageType = messageType;
        this.position = position;
    }

    public String getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getPosition() {
        return position;
    }
}
