package messaging;

/**
 * A topic a change set names (sync.ChangeSet).
 */
public final class Topic {
}
