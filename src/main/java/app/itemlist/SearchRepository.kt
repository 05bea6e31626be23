package app.itemlist

import app.common.SchedulerSet
import app.info.Api
import app.model.ApiResponse
import app.model.UploadItem
import app.search.SearchResponse
import java.util.Locale

class SearchRepository(
    private val api: Api,
    private val locale: Locale,
    private val schedulers: SchedulerSet
) : SearchSource {

    /**
     * A non-null page selects the paged endpoint; both pass the locale's language code.
     */
    override fun loadItems(query: String?, page: Int?): Q4.e_2<List<UploadItem>> {

        val call =

            if (page != null) {

                api.searchPage(query, page, locale.language)

            } else {

                api.search(query, locale.language)

            }

        // The response is unwrapped to its item list, and the work runs on the background
        // scheduler.
        return call.g(ResultExtractor)
            .m()
            .J(schedulers.background())
    }

    /**
     * Stateless, so one shared instance serves every call.
     */
    private object ResultExtractor : T4.e_2<ApiResponse<SearchResponse>, List<UploadItem>> {

        override fun apply(list: ApiResponse<SearchResponse>): List<UploadItem> {

            return list.getData().getItems()

        }
    }
}
