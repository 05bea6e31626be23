package app.entity

/**
 * A dated row about a user in a subscription list.
 */
interface RowEntity
