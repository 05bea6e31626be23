/*
 * Display model for the action list. It has RxJava streams for position changes and for refresh
 * and reload requests. It also has commands to insert, remove, replace or clear items and to
 * switch between the loading, content, empty and error states.
 */
package app.actions;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;

import java.util.List;

public interface ListView {
   Observable<Integer> positionChanges();

   void hideLoading();

   void insertRange(int start, int count);

   void onRetry();

   Observable<Unit> refreshItems();

   void removeItem(int position);

   void removeRange(int start, int count);

   Observable<Unit> reloadItems();

   void scrollToTop();

   void setItems(List<ActionItem> items);

   void showContent();

   void showEmpty();

   void showError();

   void showLoading();

   void clearItems();
}
