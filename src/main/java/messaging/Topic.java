package messaging;

import com.google.gson.annotations.SerializedName;

/**
 * A topic a change set names (sync.ChangeSet): its id and title.
 */
public final class Topic {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
}
