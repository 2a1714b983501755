package app.crypto;

/**
 * Stand-in for the library interface of something that loads a value as a task.
 */
public interface Loader<T> {
    TaskHandle<T> load();
}
