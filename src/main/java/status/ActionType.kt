package status

/** What a status row's button does; NONE shows no button. */
enum class ActionType { NONE, RETRY, UPDATE, OPEN }
