package app.crypto;

/**
 * Stand-in for a library's task option; nothing in the app creates one.
 */
public final class TaskOptions {
    public static final class Option {
    }
}
