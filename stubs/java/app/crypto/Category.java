package app.crypto;

/**
 * Stand-in for a message enum that RequestAdapter maps; nothing reads it.
 */
enum Category {
    DEFAULT
}
