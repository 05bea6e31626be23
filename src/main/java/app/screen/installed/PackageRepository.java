/*
 * Lists installed packages, reads a package's permissions by name, and loads metadata and details
 * from a package path; both lookups may throw NameNotFoundException.
 */
package app.screen.installed;

import android.content.pm.PackageManager;

import java.util.List;

import kotlin.Pair;

import apk.PackageDetails;
import apk.PackageMetadata;

public interface PackageRepository {

    List<InstalledPackage> getInstalledPackages();

    List<String> getPermissions(String packageName) throws PackageManager.NameNotFoundException;

    Pair<PackageMetadata, PackageDetails> loadPackage(String packagePath) throws PackageManager.NameNotFoundException;
}
