package app.crypto;

/**
 * Stand-in for the library's load result: the package name and version read from a context.
 */
public final class LoadResult {
    public final String packageName;
    public final String versionName;

    public LoadResult(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }
}
