package app.actions;

import Q4.e_2;

import java.util.List;

/**
 * Display contract for the list: loading, empty, error and content states, plus range edits.
 */
public interface ListView {
   e_2<Integer> getVisibleCount();

   void hideLoading();

   void insertRange(int start, int count);

   void onRetry();

   /**
    * Refresh and reload both return asynchronous results the caller must subscribe to.
    */
   e_2<k5.r_2> refreshItems();

   void removeItem(int position);

   void removeRange(int start, int count);

   e_2<k5.r_2> reloadItems();

   void scrollToTop();

   void setItems(List<ItemModel> items);

   void showContent();

   void showEmpty();

   void showError();

   void showLoading();

   void clearItems();
}
