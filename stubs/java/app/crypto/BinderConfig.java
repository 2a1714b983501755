package app.crypto;

/**
 * Stand-in for the binding library's configuration; nothing reads it here.
 */
public final class BinderConfig {
}
