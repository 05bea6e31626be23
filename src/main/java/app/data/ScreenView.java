package app.data;

import app.model.Message;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;

/**
 * User input leaves through the get...Events methods. Every void method is a command the presenter
 * sends back. onListChanged takes the first position and the count of new rows, while refreshList
 * takes no argument.
 */
public interface ScreenView {

    Observable<Unit> getMenuDeleteEvents();

    Observable<Message> getItemClicks();

    Observable<Message> getItemEditEvents();

    Observable<Unit> getRefreshEvents();

    Observable<String> getSearchTextEvents();

    Observable<Message> getItemDeleteEvents();

    Observable<Message> getItemPublishEvents();

    Observable<Message> getItemShareEvents();

    Observable<Unit> getAddEvents();

    Observable<Unit> getSearchClearEvents();

    Observable<Unit> getMenuCopyEvents();

    void showErrorSnackbar();

    void setTitle(String title);

    void refreshList();

    void removeItemAt(int index);

    void onListChanged(int start,
            int end);

    void scrollToTop();

    void focusSearchField();

    void updateMenu(boolean isOwned);

    void clearMenu();

    Observable<Unit> getRetryEvents();

    void showItemMenuForOwned(Message message,
            boolean isPublished);

    void showItemMenuForShared(Message message,
            boolean isPublished);

    void setSubtitle(String subtitle);

    void setSearchText(String messageText);

    void showLoading();

    void hideLoading();

    void showLoadError();

    void showContent();

    void showNetworkError();

    void showEmptyContent();

    void copyToClipboard(String text);

    void showDeleteError();

    void showEmptyState();

    void showRetrySnackbar();

    void loadAvatar(String url);
}
