package sync

import app.common.SchedulerSet
import app.info.Api
import io.reactivex.rxjava3.core.Observable

/**
 * The chat's changes from the server: each call asks for what changed after the time the previous
 * answer gave (0 at first, so the first answer may repeat what the history showed).
 */
class ChatSync(private val api: Api, private val schedulers: SchedulerSet) : SyncApi {

    /**
     * Written on the io scheduler and read by whichever thread calls fetchChanges next.
     */
    @Volatile
    private var since = 0L

    /**
     * since is read at this call, not at subscription.
     */
    override fun fetchChanges(): Observable<ChangeSet> = api.getChanges(since)
        .map { response -> response.data }
        .doOnSuccess { changes -> since = changes.time }
        .toObservable()
        .subscribeOn(schedulers.io())
}
