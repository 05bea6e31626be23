/*
 * Combines an InstalledPackage and a PackageItem into one InstalledItem.
 */
package app.screen.installed;

import installedlist.InstalledItem;

import packages.PackageItem;

public interface InstalledItemFactory {

    InstalledItem create(InstalledPackage info,
            PackageItem item);
}
