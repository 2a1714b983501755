package app.crypto;

import java.util.concurrent.Callable;

/**
 * Stand-in for the library's load job: reads what the loader's context says of the app.
 */
final class LoadCallable implements Callable<LoadResult> {
    private final ContextLoader loader;

    LoadCallable(ContextLoader loader) {
        this.loader = loader;
    }

    @Override
    public LoadResult call() throws Exception {
        return new LoadResult(loader.context.getPackageName(),
                loader.context.getPackageManager().getPackageInfo(loader.context.getPackageName(), 0).versionName);
    }
}
