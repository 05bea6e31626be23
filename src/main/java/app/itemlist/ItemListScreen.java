package app.itemlist;

import java.util.List;

import core.Unit;

import app.model.AppInfo;

/**
 * Event streams are subscribed to, while hasMore is asked synchronously at the moment it is
 * needed.
 */
public interface ItemListScreen {

    void showLoading();

    void hideLoading();

    void showError();

    void showEmpty();

    void hideEmpty();

    void setItems(List<AppInfo> items);

    reactive.Observable<AppInfo> observeItemClick();

    reactive.Observable<Unit> observeLoadMore();

    reactive.Observable<Unit> observeScroll();

    reactive.Observable<Unit> observeRetry();

    reactive.Observable<Unit> observeRefresh();

    void scrollToTop();

    void openItem(AppInfo item);

    boolean hasMore();
}
