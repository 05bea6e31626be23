package app.search

import app.model.UploadItem

/**
 * One page of search results.
 */
class SearchResponse(val items: List<UploadItem>)
