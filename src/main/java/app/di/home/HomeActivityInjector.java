/*
 * Injects dependencies into a HomeActivity through a single inject call.
 */
package app.di.home;

import com.mirorix.appsend.screen.home.HomeActivity;

public interface HomeActivityInjector {

    void inject(HomeActivity activity);
}
