package moderationbase

/**
 * What the moderation screen contract builds on; it adds no members of its own.
 */
interface ModerationBaseContract
