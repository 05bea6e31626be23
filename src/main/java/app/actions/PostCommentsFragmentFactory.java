package app.actions;

import android.os.Bundle;

public final class PostCommentsFragmentFactory {
   public static final PostCommentsFragment newInstance() {
      return new PostCommentsFragment();
   }

   /**
    * Arguments are stored under fixed keys that the fragment must read back with the same names.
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

   /**
    * Bit 2 of the mask marks postId as omitted, which makes it 0; other bits are ignored.
    */
   public static PostCommentsFragment newInstanceForPost$default(int userId, int postId, boolean withToolbar, int mask, Object handler) {
      if ((mask & 2) != 0) {
         postId = 0;
      }

      return newInstanceForPost(userId, postId, withToolbar);
   }
}
