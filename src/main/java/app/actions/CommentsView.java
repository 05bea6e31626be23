package app.actions;

import android.os.Bundle;

import app.items.ItemListener;
import app.share.ShareItem;

import java.util.List;

/**
 * View contract for the comments screen, also acting as item listener.
 */
public interface CommentsView extends ItemListener {
   Bundle getSavedState();

   void onStart();

   void refresh();

   void setListener(CommentsView.CommentsViewListener listener);

   void setViewModel(ListView listView);

   void invalidate(Integer position);

   /**
    * Default-argument helper for invalidate.
    */
   public static final class DefaultImpls {
      public static void invalidate(CommentsView view, Integer position, int mask, Object handler) {
         // A non-null handler signals a super call, which is rejected.
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invalidate");
         } else {
            // Bit 1 of the mask marks position as omitted, so it becomes null.
            if ((mask & 1) != 0) {
               position = null;
            }

            view.invalidate(position);
         }
      }
   }

   /**
    * Events the view reports back: load progress, item changes and messages.
    */
   interface CommentsViewListener {
      void onItemRemoved(int position);

      void onItemsAdded(List<ShareItem> items, int start);

      void onLoadEnd();

      void onLoadStart();

      void onMessage(String title, String message, boolean isPrimary);
   }
}
