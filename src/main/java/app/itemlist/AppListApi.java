/*
 * Fetches a list of UploadItem for a query string and an Integer offset.
 */
package app.itemlist;

import java.util.List;

import app.model.UploadItem;

import io.reactivex.rxjava3.core.Observable;

public interface AppListApi {

    Observable<List<UploadItem>> listApps(String query,
            Integer offset);
}
