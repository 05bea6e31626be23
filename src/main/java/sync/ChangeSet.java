package sync;

import g1.c_2;

import java.util.List;

import messaging.Message;
import messaging.Topic;

/**
 * Field names are bound to the serialized keys given in the annotations; renaming a field does not
 * change its key.
 */
public final class ChangeSet {
   @c_2("messages")
   private List<Message> messages;
   @c_2("deleted")
   private List<Message> deleted;
   @c_2("time")
   private long time;
   @c_2("topics")
   private List<Topic> topics;
   /**
    * Boxed, so it stays null when the key is absent.
    */
   @c_2("inv_topics")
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
