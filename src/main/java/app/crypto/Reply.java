/*
 * Holds a read-only message with a Status2 payload and an integer code, obtained by parsing bytes
 * with parseFrom or from the registered default instance. The static block creates and registers
 * that instance before any builder or parser uses it. dynamicMethod maps runtime requests through
 * ReplySwitchMap to instances, builders, message info, the default instance or a parser created
 * once.
 */
package app.crypto;

import com.google.protobuf.ByteString;
import app.crypto.GeneratedMessageLite;
import app.crypto.Parser;

public final class Reply extends GeneratedMessageLite<Reply, Reply.ReplyBuilder> {
  private static final Reply defaultInstance;

  static {
    defaultInstance = new Reply();
    // register the default instance with the runtime
    GeneratedMessageLite.registerDefaultInstance(
        Reply.class, defaultInstance
    );
  }

  // ----- Fields/Properties -----
  private Status2 payload;
  /**
   * When no payload has been set, this returns Status2's default instance, so callers never
   * receive null.
   */
  public final Status2 getPayload() { return payload == null ? Status2.getDefaultInstance() : payload; }

  private int code;
  public final int getCode() { return code; }

  // ----- Ctor/Builder -----
  private Reply() {}

  public static final class ReplyBuilder extends GeneratedMessageLite.Builder<Reply, ReplyBuilder> {
    private ReplyBuilder() {
      super(Reply.defaultInstance);
    }
  }

  // ----- Parser -----
  public static Reply parseFrom(ByteString data) {
    return GeneratedMessageLite.parseFrom(
        Reply.defaultInstance, data
    );
  }

  @Override
  protected final Object dynamicMethod(int method, Object arg1, Object arg2) {
    // A slot left at zero in the map matches no case and leads to the exception below.
    switch (ReplySwitchMap.INDEX[method - 1]) {
      case 1:
        return new Reply();
      case 2:
        return new ReplyBuilder();
      case 3: {
        final Object[] fields = {"", ""};
        return newMessageInfo(
            Reply.defaultInstance, "", fields
        );
      }
      case 4:
        return Reply.defaultInstance;
      case 5: {
        // lazily create the parser with double-checked locking
        Parser<Reply> parser = Reply.parser;
        // The second read inside the lock makes sure that only the first thread to get there
        // creates the parser.
        if (parser == null) {
          synchronized (Reply.class) {
            parser = Reply.parser;
            if (parser == null) {
              parser = Reply.parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
            }
          }
        }
        return parser;
      }
      case 6:
        // The message always reports itself as initialized, and case 7 ignores its arguments.
        return (byte) 1;
      case 7:
        return null;
    }
    throw new UnsupportedOperationException();
  }
  private static volatile Parser<Reply> parser;

  public static Reply getDefaultInstance() {
    return defaultInstance;
  }
}
