package app.sources;

import reactive.Single;

import common.Unit;

/**
 * Each call returns a Single, so each emits one value or an error.
 */
public interface SourceProvider {
    Single<Unit> primary();

    Single<SessionCredentials> secondary();
}
