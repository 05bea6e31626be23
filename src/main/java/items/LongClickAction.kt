package items

/**
 * What a long click on a list item asks for: the id of the action chosen for it.
 */
class LongClickAction(val id: Int)
