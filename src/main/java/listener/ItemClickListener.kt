package listener

import app.review2.ReviewItem

/**
 * Told when a review row is tapped.
 */
interface ItemClickListener {
    /**
     * Receives the ReviewItem of the row that was tapped.
     */
    fun onItemClick(item: ReviewItem)
}
