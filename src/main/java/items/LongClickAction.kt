package items

/**
 * What a long click on a list item asks for.
 */
class LongClickAction
