package sync;

/**
 * Single call returning the change set since the last sync.
 */
public interface SyncApi {
   Q4.e_2<ChangeSet> fetchChanges();
}
