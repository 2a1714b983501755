package app.crypto;

/**
 * Stand-in for a message enum that ReplyAdapter maps; nothing reads it.
 */
final class Container {
    enum Kind {
        PACKET
    }
}
