package app.model;

import app.quote.Quote;

import com.google.gson.annotations.SerializedName;

/**
 * One chat message as the server sends it (also what the chat's rows, menus and change sets carry).
 * The timestamp is in seconds; the sort key orders a page; outgoing marks the user's own messages.
 */
public final class Message {
    /**
     * Gson fills these fields from the JSON names. There are no setters, so the object is
     * read-only after parsing.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("sort_key")
    private long sortKey;
    /**
     * Seconds, so multiply by 1000 for millisecond APIs. For example, 60 becomes 60000.
     */
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("group_position")
    private int groupPosition;
    @SerializedName("type")
    private int type;
    @SerializedName("status")
    private int status;
    @SerializedName("flags")
    private int flags;
    /**
     * Gson leaves content, senderName, senderAvatar and quote null when the JSON lacks them.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("outgoing")
    private boolean outgoing;
    @SerializedName("published")
    private boolean published;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("sender_avatar")
    private String senderAvatar;
    @SerializedName("quote")
    private Quote quote;

    public int getId() {
        return id;
    }

    public long getSortKey() {
        return sortKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getFlags() {
        return flags;
    }

    public String getContent() {
        return content;
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    public boolean isPublished() {
        return published;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public Quote getQuote() {
        return quote;
    }
}
