package app.crypto;

/**
 * Stand-in for protobuf-lite's enum value map (renamed).
 */
interface kt<T> {
}
