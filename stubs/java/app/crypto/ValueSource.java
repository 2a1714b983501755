package app.crypto;

/**
 * Stand-in for the components library's source of a value.
 */
public interface ValueSource {
    Object obtain();
}
