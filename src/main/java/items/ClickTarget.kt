package items

/**
 * What a list item was clicked through: the id of the view or menu entry chosen for it.
 */
class ClickTarget(val id: Int)
