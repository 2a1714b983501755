package app.crypto;

/**
 * Stand-in for a library's task table handle; nothing in the app creates one.
 */
public interface TaskSource {
    Object getConfig();

    int getAppSwitch();
}
