/*
 * Loads a LoadResult asynchronously: each load call hands a new LoadCallable, built around this
 * loader, to the TaskScheduler and returns the resulting handle.
 */
package app.crypto;

import android.content.Context;

public final class ContextLoader implements Loader<LoadResult> {
    final Context context;
    private final TaskScheduler provider;

    public ContextLoader(final Context context, final TaskScheduler provider) {
        this.context = context;
        this.provider = provider;
    }

    @Override
    public final TaskHandle<LoadResult> load() {
        return provider.schedule(new LoadCallable(this));
    }
}
