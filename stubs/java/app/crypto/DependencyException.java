package app.crypto;

/**
 * Stand-in for the components library's dependency error.
 */
public class DependencyException extends RuntimeException {
    public DependencyException(String message) {
        super(message);
    }
}
