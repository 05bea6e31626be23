package ratedata

/**
 * The user's rating of one app, as the rate screen shows it and sends it.
 */
data class RatingData(
    val appId: String,
    val score: Int,
    val text: String,
    val recommend: Boolean
)
