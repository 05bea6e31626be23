/*
 * Rebuilds the whole row list from the form's state on each call. Every row except the screenshots
 * has a fixed id, so it keeps its identity from one rebuild to the next.
 */
package app.upload

import app.exclusive.ExclusiveItem
import app.list.adapter.ListItem
import app.selectapp.SelectAppItem
import app.selectcategory.SelectCategoryItem
import app.selritro.SelriTroItem
import description.DescriptionItem
import notice.NoticeItem
import notice.NoticeType
import opensource.OpenSourceItem
import screenimage.ScreenImageItem
import submit.list.SubmitItem
import uploaddata.UploadData
import whatsnew.list.WhatsNewItem

/**
 * The upload form's rows, top to bottom: the app, its category, description, what's new, open
 * source and exclusive switches, the screenshots and the row adding one, then the state of the
 * upload and its button. Once [checked], a missing required field marks its row.
 */
class UploadItemsConverter(private val resources: UploadResourceProvider) {

    fun convert(data: UploadData, size: String, checked: Boolean, failure: String?, uploading: Boolean): List<ListItem> {
        val rows = mutableListOf<ListItem>()
        // This notice sits above the app row, and shows only after a check while no app is chosen.
        if (checked && data.appId == null) {
            rows += NoticeItem(ID_APP_NOTICE, NoticeType.ERROR, resources.appRequired(), false)
        }
        rows += SelectAppItem(ID_APP, data.appId, data.title, data.version, size)
        // Category and description flag themselves once checked while empty. A description made
        // only of spaces counts as blank, and what's new is never flagged.
        rows += SelectCategoryItem(ID_CATEGORY, data.category, checked && data.category == null)
        rows += DescriptionItem(ID_DESCRIPTION, data.description, checked && data.description.isBlank())
        rows += WhatsNewItem(ID_WHATS_NEW, data.whatsNew)
        rows += OpenSourceItem(ID_OPEN_SOURCE, data.openSource, data.sourceUrl)
        rows += ExclusiveItem(ID_EXCLUSIVE, data.exclusive)
        // Screenshot ids are 100 plus the index, so the third screenshot gets 102, clear of the
        // fixed ids 1 to 10. Its uri is passed twice.
        data.screenshots.forEachIndexed { index, entry ->
            rows += ScreenImageItem(ID_SCREENSHOTS + index, entry.uri, entry.uri, entry.width, entry.height, false)
        }
        rows += SelriTroItem(ID_ADD)
        // Uploading wins over a failure: with both set, only the uploading notice shows. Both
        // notices share id 9, so there is at most one state row.
        when {
            uploading -> rows += NoticeItem(ID_STATE, NoticeType.INFO, resources.uploading(), false)
            failure != null -> rows += NoticeItem(ID_STATE, NoticeType.ERROR, resources.failure(failure), false)
        }
        rows += SubmitItem(ID_SUBMIT, true, !uploading)
        return rows
    }

    private companion object {
        const val ID_APP_NOTICE = 1L
        const val ID_APP = 2L
        const val ID_CATEGORY = 3L
        const val ID_DESCRIPTION = 4L
        const val ID_WHATS_NEW = 5L
        const val ID_OPEN_SOURCE = 6L
        const val ID_EXCLUSIVE = 7L
        const val ID_ADD = 8L
        const val ID_STATE = 9L
        const val ID_SUBMIT = 10L
        const val ID_SCREENSHOTS = 100L
    }
}
