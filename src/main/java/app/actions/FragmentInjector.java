/*
 * Static setters that each write one collaborator straight into a field of PostCommentsFragment.
 * The method names differ from the fields they set: setRepository stores the item Binder,
 * setDispatcher stores the AdapterPresenter and setCallback stores the ReadinessCheck. No argument
 * is checked, so passing null stores null.
 */
package app.actions;

import app.common.Router;
import app.list.adapter.AdapterPresenter;
import app.list.adapter.Binder;

public final class FragmentInjector {
   public static void setCallback(PostCommentsFragment fragment, ReadinessCheck readinessCheck) {
      fragment.readinessCheck = readinessCheck;
   }

   public static void setDispatcher(PostCommentsFragment fragment, AdapterPresenter adapterPresenter) {
      fragment.adapterPresenter = adapterPresenter;
   }

   public static void setNavigator(PostCommentsFragment fragment, Router navigator) {
      fragment.navigator = navigator;
   }

   public static void setRepository(PostCommentsFragment fragment, Binder itemBinder) {
      fragment.itemBinder = itemBinder;
   }

   public static void setView(PostCommentsFragment fragment, CommentsView commentsView) {
      fragment.commentsView = commentsView;
   }
}
