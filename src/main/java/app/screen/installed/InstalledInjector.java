/*
 * Sets an InstalledActivity's adapter presenter, router, binder, filter and presenter by direct
 * field writes, with one static setter per field. The setters neither check for null nor depend on
 * call order, and each one replaces the current field value.
 */
package app.screen.installed;

import app.common.Router;

import app.list.adapter.AdapterPresenter;
import app.list.adapter.Binder;

import com.mirorix.appsend.screen.installed.InstalledActivity;
import com.mirorix.appsend.screen.installed.InstalledContract;

public final class InstalledInjector {

    public static void setAdapterPresenter(
            InstalledActivity target,
            AdapterPresenter value
    ) {
        target.adapterPresenter = value;
    }

    public static void setRouter(
            InstalledActivity target,
            Router value
    ) {
        target.router = value;
    }

    public static void setBinder(
            InstalledActivity target,
            Binder value
    ) {
        target.binder = value;
    }

    public static void setFilter(
            InstalledActivity target,
            InstalledFilter value
    ) {
        target.filter = value;
    }

    public static void setPresenter(
            InstalledActivity target,
            InstalledContract value
    ) {
        // The presenter is typed as InstalledContract rather than a concrete class.
        target.presenter = value;
    }
}
