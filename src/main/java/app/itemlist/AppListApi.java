package app.itemlist;

import java.util.List;

import app.model.UploadItem;

/**
 * Both parameters are nullable boxed values, so null can mean "not given".
 */
public interface AppListApi {

    reactive.Observable<List<UploadItem>> listApps(String query,
            Integer offset);

    // Applies the default arguments selected by the mask bits.
    final class DefaultImpls {

        public static reactive.Observable<List<UploadItem>> listApps$default(AppListApi api,
                String query,
                Integer offset,
                int mask,
                Object handler) {
            // A non-null handler is always rejected.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listApps");
            }
            // Bit 1 nulls the query and bit 2 nulls the offset. For example, mask 3 calls
            // listApps(null, null).
            return api.listApps((mask & 1) != 0 ? null : query, (mask & 2) != 0 ? null : offset);
        }
    }
}
