package app.crypto;

import com.google.protobuf.ByteString;

/**
 * Stand-in for protobuf-lite's Parser, under its name: it parses the stand-in GeneratedMessageLite's
 * messages, which the library's Parser does not take.
 */
public interface Parser<M> {
    M parseFrom(ByteString data);
}
