/*
 * Creates a new ViewState on every call to create.
 */
package app.itemlist;

public final class ViewStateFactory {

    public static final ViewState create() {
        return new ViewState();
    }
}
