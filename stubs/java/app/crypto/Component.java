package app.crypto;

/**
 * Stand-in for the components library's component description.
 */
public final class Component<T> {
}
