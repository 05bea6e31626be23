package app.data;

import core.Unit;

import model.ChatItem;

/**
 * User input leaves through the observe methods. Every void method is a command the presenter
 * sends back. scrollTo takes a position plus a y value, while scrollToBottom takes no argument.
 */
public interface ScreenView {

    reactive.Observable<Unit> observeBack();

    reactive.Observable<ChatItem> observeOpen();

    reactive.Observable<ChatItem> observeClose();

    reactive.Observable<ChatItem> observeRefresh();

    reactive.Observable<String> observeSend();

    reactive.Observable<Unit> observeDelete();

    reactive.Observable<Unit> observeCopy();

    reactive.Observable<Unit> observeShare();

    reactive.Observable<ChatItem> observeClick();

    reactive.Observable<ChatItem> observeLongClick();

    reactive.Observable<Unit> observeMessages();

    void showSnackbar();

    void showTitle(String title);

    void refresh();

    void setPosition(int position);

    void scrollTo(int position,
            int y);

    void scrollToBottom();

    void showKeyboard();

    void hideKeyboard();

    void setLoading(boolean loading);

    void updateList();

    reactive.Observable<Unit> observeRetry();

    void setSelected(ChatItem item,
            boolean selected);

    void setFavorite(ChatItem item,
            boolean favorite);

    void finish();

    void setMessageText(String text);

    void showProgress();

    void hideProgress();

    void showError();

    void showContent();

    void showMessage(String message);

    void showEmpty();

    void copyToClipboard(String text);

    void showAlert(String text);

    void hideEmpty();

    void clearMessageText();
}
