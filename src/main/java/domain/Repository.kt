/*
 * Stores each draft as one JSON string in the preferences under a key the caller picks: the text
 * plus an images array holding id, both URIs, width, height and the remote flag. load reads back
 * exactly that shape.
 */
package domain

import android.content.SharedPreferences
import android.net.Uri
import images.ImageItem
import org.json.JSONArray
import org.json.JSONObject
import postdata.PostData

/**
 * Drafts of posts, kept as JSON in the preferences under the post's key.
 */
class Repository(private val preferences: SharedPreferences) {

    fun load(key: String): PostData? {
        // No saved string gives null; a stored string that lacks a field makes the JSON getters
        // throw.
        val draft = JSONObject(preferences.getString(key, null) ?: return null)
        val images = draft.getJSONArray("images")
        return PostData(draft.getString("text"), (0 until images.length()).map { index ->
            with(images.getJSONObject(index)) {
                ImageItem(getLong("id"), Uri.parse(getString("original")), Uri.parse(getString("preview")),
                    getInt("width"), getInt("height"), getBoolean("remote"))
            }
        })
    }

    fun save(key: String, data: PostData) {
        val images = JSONArray(data.images.map {
            JSONObject().put("id", it.id).put("original", it.originalUri.toString()).put("preview", it.previewUri.toString())
                .put("width", it.width).put("height", it.height).put("remote", it.remote)
        })
        preferences.edit().putString(key, JSONObject().put("text", data.text).put("images", images).toString()).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
