package listener

/**
 * What a member header row reports: a tap on the user's own name (with the pattern a new name
 * must match), subscribe and block.
 */
interface HeaderListener {
    /**
     * regex is null when no pattern is given for the name.
     */
    fun nameClicked(name: String, regex: String?)
    fun subscribe()
    fun block()
}
