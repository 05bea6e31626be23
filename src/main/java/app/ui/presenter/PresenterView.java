/*
 * Receives a ListItem to show or a position to show.
 */
package app.ui.presenter;

import app.list.adapter.ListItem;

public interface PresenterView {

    void showItem(ListItem item);

    void showPosition(int position);
}
