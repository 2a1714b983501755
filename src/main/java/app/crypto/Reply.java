package app.crypto;

import app.crypto.jG;
import app.crypto.kr;
import app.crypto.ln;

public final class Reply extends kr<Reply, Reply.ReplyBuilder> {
  private static final Reply defaultInstance;

  static {
    defaultInstance = new Reply();
    // register the default instance with the runtime
    kr.ˋ(
        Reply.class, defaultInstance
    );
  }

  // ----- Fields/Properties -----
  private Status2 payload;
  public final Status2 getPayload() { return payload == null ? Status2.getDefaultInstance() : payload; }

  private int code;
  public final int getCode() { return code; }

  // ----- Ctor/Builder -----
  private Reply() {}

  public static final class ReplyBuilder extends kr.If<Reply, ReplyBuilder> {
    private ReplyBuilder() {
      super(Reply.defaultInstance);
    }
  }

  // ----- Parser -----
  public static Reply parseFrom(jG data) {
    return kr.ˏ(
        Reply.defaultInstance, data
    );
  }

  @Override
  protected final Object ˊ(int method, Object arg1, Object arg2) {
    switch (ReplySwitchMap.INDEX[method - 1]) {
      case 1:
        return new Reply();
      case 2:
        return new ReplyBuilder();
      case 3: {
        final Object[] fields = {"", ""};
        return ॱ(
            Reply.defaultInstance, "", fields
        );
      }
      case 4:
        return Reply.defaultInstance;
      case 5: {
        // lazily create the parser with double-checked locking
        ln<Reply> parser = Reply.parser;
        if (parser == null) {
          synchronized (Reply.class) {
            parser = Reply.parser;
            if (parser == null) {
              parser = Reply.parser =
                  new kr.u269<>(defaultInstance);
            }
          }
        }
        return parser;
      }
      case 6:
        return (byte) 1;
      case 7:
        return null;
    }
    throw new UnsupportedOperationException();
  }
  private static volatile ln<Reply> parser;

  public static Reply getDefaultInstance() {
    return defaultInstance;
  }
}
