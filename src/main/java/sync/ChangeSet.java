/*
 * Gson-mapped sync payload with new and deleted Message lists, a long time, a Topic list and an
 * inv_topics flag. Keys absent from the JSON leave the lists and invTopics null and time at 0.
 */
package sync;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model.Message;

public final class ChangeSet {
   @SerializedName("messages")
   private List<Message> messages;
   @SerializedName("deleted")
   private List<Message> deleted;
   @SerializedName("time")
   private long time;
   @SerializedName("topics")
   private List<Topic> topics;
   @SerializedName("inv_topics")
   private Boolean invTopics;

   public final List<Message> getDeletedMessages() {
      return this.deleted;
   }

   public final Boolean getInvTopics() {
      return this.invTopics;
   }

   public final List<Message> getMessages() {
      return this.messages;
   }

   public final long getTime() {
      return this.time;
   }

   public final List<Topic> getTopics() {
      return this.topics;
   }
}
