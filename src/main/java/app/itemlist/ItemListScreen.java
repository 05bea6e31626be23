package app.itemlist;

import java.util.List;

import kotlin.Unit;

import app.model.AppInfo;

import io.reactivex.rxjava3.core.Observable;

/**
 * Event streams are subscribed to, while isRefreshing is asked synchronously at the moment it is
 * needed.
 */
public interface ItemListScreen {

    void showLoading();

    void hideLoading();

    void showError();

    void showContent();

    void refreshAdapter();

    void showItemMenu(List<AppInfo> items);

    Observable<AppInfo> itemSelectedEvents();

    Observable<Unit> actionEvents();

    Observable<Unit> missingItemEvents();

    Observable<Unit> retryEvents();

    Observable<Unit> refreshEvents();

    void stopRefreshing();

    void showItem(AppInfo item);

    boolean isRefreshing();
}
