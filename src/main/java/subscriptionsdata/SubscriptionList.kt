package subscriptionsdata

import app.entity.PublisherEntity
import app.entity.SubscriberEntity

/**
 * The signed-in user's subscriptions: the users they follow (publishers) and their followers
 * (subscribers).
 */
class SubscriptionList(val publishers: List<PublisherEntity>, val subscribers: List<SubscriberEntity>) {

    /** Followers this user does not follow back. */
    fun notFollowedBack(): List<SubscriberEntity> =
        subscribers.filter { subscriber -> publishers.none { it.user.userId == subscriber.user.userId } }
}
