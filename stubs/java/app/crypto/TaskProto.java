package app.crypto;

/**
 * Stand-in for a library's task entry message; nothing in the app creates one.
 */
public final class TaskProto {
    public static final class Entry {
        public static final class Builder {
        }
    }
}
