package app.crypto;

/**
 * Stand-in for protobuf-lite's Parser (renamed).
 */
public interface ln<M> {
    M parseFrom(jG data);
}
