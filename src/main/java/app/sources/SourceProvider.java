/*
 * Contract with two RxJava Singles, one emitting Unit and one emitting SessionCredentials.
 */
package app.sources;

import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;

public interface SourceProvider {
    /**
     * Unit carries no data, so only success or error matters to callers.
     */
    Single<Unit> clear();

    Single<SessionCredentials> load();
}
