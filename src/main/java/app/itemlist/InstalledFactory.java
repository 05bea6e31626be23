/*
 * Builds one AppItem from each UploadItem passed to create.
 */
package app.itemlist;

import app.applist.AppItem;

import app.model.UploadItem;

public interface InstalledFactory {

    AppItem create(UploadItem item);
}
