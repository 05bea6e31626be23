/*
 * Declares a single injection method that receives an InstalledActivity instance.
 */
package app.installed.inject;

import com.mirorix.appsend.screen.installed.InstalledActivity;

public interface InstalledActivityInjector {

    void injectInstalledActivity(InstalledActivity activity);

}
