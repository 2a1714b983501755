/*
 * Creates a T, taking whatever it needs from the supplied DependencyContainer.
 */
package app.crypto;

public interface Factory<T> {
    T create(DependencyContainer container);
}
