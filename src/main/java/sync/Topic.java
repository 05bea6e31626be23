package sync;

/**
 * A topic a change set names (ChangeSet).
 */
public final class Topic {
}
