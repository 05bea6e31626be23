/*
 * The presenter sets each part of the row, with thumbnail and text possibly null, and hands over
 * one click callback.
 */
package app.review2

import app.list.adapter.ItemView

/**
 * The review row's view.
 */
interface ReviewView : ItemView {
    fun setThumbnail(icon: String?)
    fun setTitle(title: String)
    fun setVersion(version: String)
    fun setRating(rating: Float)
    fun setDate(date: String)
    fun setText(text: String?)
    fun setClickCallback(callback: () -> Unit)
}
