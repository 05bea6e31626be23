/*
 * Delivers installed packages (filtered by the system-app flag), sizes for a map of String keys to
 * Long update times, and an APK path as Observables. Permissions and package loading return
 * synchronously and may throw NameNotFoundException.
 */
package app.screen.installed;

import io.reactivex.rxjava3.core.Observable;

import android.content.pm.PackageManager;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import apk.PackageDetails;
import apk.PackageMetadata;

import packages.PackageItem;

public interface PackageSource {

    Observable<List<InstalledPackage>> getInstalledPackages(boolean includeSystemApps);

    List<String> getPermissions(String packageName)
        throws PackageManager.NameNotFoundException;

    Pair<PackageMetadata, PackageDetails> loadPackage(String packagePath)
        throws PackageManager.NameNotFoundException;

    Observable<List<PackageItem>> getSizes(Map<String, Long> updateTimes);

    Observable<String> getApkPath(String packageName,
            String apkPath,
            String className,
            String versionName);
}
