/*
 * Builds PostCommentsFragment instances, either bare or with an arguments Bundle that identifies a
 * post.
 */
package app.actions;

import android.os.Bundle;

public final class PostCommentsFragmentFactory {
   public static final PostCommentsFragment newInstance() {
      return new PostCommentsFragment();
   }

   /**
    * Stores the ids under "user_id" and "post_id" and the flag under "with_toolbar", so readers
    * must use these exact keys. newInstance sets no Bundle at all.
    */
   public static final PostCommentsFragment newInstanceForPost(int userId, int postId, boolean withToolbar) {
      PostCommentsFragment fragment = new PostCommentsFragment();
      Bundle arguments = new Bundle();
      arguments.putInt("user_id", userId);
      arguments.putInt("post_id", postId);
      arguments.putBoolean("with_toolbar", withToolbar);
      fragment.setArguments(arguments);
      return fragment;
   }
}
