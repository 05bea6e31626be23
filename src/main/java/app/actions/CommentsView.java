/*
 * View side of a comments list that is also an ItemListener. It offers saved state, start and
 * refresh hooks, a ListView model and per-position invalidation, and it reports removals,
 * insertions, load start and end, and messages to one listener.
 */
package app.actions;

import android.os.Bundle;

import app.items.ItemListener;
import app.share.ShareItem;

import java.util.List;

public interface CommentsView extends ItemListener {
   Bundle getSavedState();

   void onStart();

   void refresh();

   void setListener(CommentsView.CommentsViewListener listener);

   void setViewModel(ListView listView);

   void invalidate(Integer position);

   interface CommentsViewListener {
      void onItemRemoved(int position);

      void onItemsAdded(List<ShareItem> items, int start);

      void onLoadEnd();

      void onLoadStart();

      void onMessage(String title, String message, boolean isPrimary);
   }
}
