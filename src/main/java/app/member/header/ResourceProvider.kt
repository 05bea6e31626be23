package app.member.header

/**
 * The member header's texts: last seen, role and join time.
 */
interface ResourceProvider {
    fun formatLastSeen(time: Long, threshold: Long): String
    /**
     * Maps a numeric role code to its display name.
     */
    fun roleName(role: Int): String
    fun formatJoinTime(time: Long): String
}
