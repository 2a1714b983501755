package app.crypto;

/**
 * Stand-in for the components library's provider of a value.
 */
public interface ValueProvider<T> {
    T get();
}
