/*
 * One parameterless call that returns an RxJava Observable of ChangeSet values.
 */
package sync;

import io.reactivex.rxjava3.core.Observable;

public interface SyncApi {
   Observable<ChangeSet> fetchChanges();
}
