package app.actions;

import app.common.Navigator;

/**
 * Injection setters that write fragment fields directly; each must run before the fragment uses
 * that field.
 */
public final class FragmentInjector {
   public static void setCallback(PostCommentsFragment fragment, ReadinessCheck readinessCheck) {
      fragment.readinessCheck = readinessCheck;
   }

   public static void setDispatcher(PostCommentsFragment fragment, V.a_2 adapterPresenter) {
      fragment.adapterPresenter = adapterPresenter;
   }

   public static void setNavigator(PostCommentsFragment fragment, Navigator navigator) {
      fragment.navigator = navigator;
   }

   public static void setRepository(PostCommentsFragment fragment, U.a_2 itemBinder) {
      fragment.itemBinder = itemBinder;
   }

   public static void setView(PostCommentsFragment fragment, CommentsView commentsView) {
      fragment.commentsView = commentsView;
   }
}
