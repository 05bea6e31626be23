/*
 * Presenter contract for an item list: attach and detach bind a screen, a Listener receives action
 * and value strings, and getState returns a Bundle.
 */
package app.itemlist;

import android.os.Bundle;

import mvp.BasePresenter;

public interface ItemListPresenter extends BasePresenter {

    void attach(ItemListScreen screen);

    void detach();

    void setListener(Listener listener);

    void stop();

    void refresh();

    Bundle getState();

    public interface Listener {

        void onAction(String action,
                String value);
    }
}
