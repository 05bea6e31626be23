/*
 * Writes the adapter presenter, router, binder, theme settings and presenter straight into a
 * ViewState's fields through static setters. Nothing is checked, so a value set twice is simply
 * replaced by the later one.
 */
package app.itemlist;

import app.common.Router;

import app.list.adapter.AdapterPresenter;
import app.list.adapter.Binder;

/**
 * Every member is static, so no instance is needed.
 */
public final class ViewInjector {

    public static void setAdapterPresenter(
            ViewState target,
            AdapterPresenter value
    ) {
        target.adapterPresenter = value;
    }

    public static void setRouter(
            ViewState target,
            Router value
    ) {
        target.router = value;
    }

    public static void setBinder(
            ViewState target,
            Binder value
    ) {
        target.binder = value;
    }

    public static void setThemeSettings(
            ViewState target,
            ThemeSettings value
    ) {
        target.themeSettings = value;
    }

    public static void setPresenter(
            ViewState target,
            ItemListPresenter value
    ) {
        target.presenter = value;
    }
}
