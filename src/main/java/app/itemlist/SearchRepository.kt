/*
 * Fetches upload items for a search query through Api, using the paged endpoint when a page is
 * given and the unpaged one otherwise. Both requests carry the locale's language code.
 */
package app.itemlist

import app.common.SchedulerSet
import app.info.Api
import app.model.ApiResponse
import app.model.UploadItem
import app.search.SearchResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Locale

class SearchRepository(
    private val api: Api,
    private val locale: Locale,
    private val schedulers: SchedulerSet
) : AppListApi {

    override fun listApps(query: String?, page: Int?): Observable<List<UploadItem>> {

        val call =

            if (page != null) {

                api.searchPage(query, page, locale.language)

            } else {

                api.search(query, locale.language)

            }

        // Each response is unwrapped to data.items and exposed as an Observable subscribed on the
        // io scheduler, so the request runs off the caller's thread.
        return call.map(ResultExtractor)
            .toObservable()
            .subscribeOn(schedulers.io())
    }

    private object ResultExtractor : Function<ApiResponse<SearchResponse>, List<UploadItem>> {

        override fun apply(list: ApiResponse<SearchResponse>): List<UploadItem> {

            return list.data.items

        }
    }
}
