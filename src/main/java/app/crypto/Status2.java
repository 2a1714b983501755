package app.crypto;

import app.crypto.kr;
import app.crypto.ln;

public final class Status2 extends kr<Status2, Status2.StatusBuilder> {
  private static final Status2 defaultInstance;

  static {
    defaultInstance = new Status2();
    // register the default instance with the runtime
    kr.ˋ(
        Status2.class, defaultInstance
    );
  }

  // ----- Fields/Properties -----
  private int statusCode;
  public final StatusType getStatus() { final StatusType result = StatusType.forNumber(statusCode); return result == null ? StatusType.UNRECOGNIZED : result; }

  private int count;
  public final int getCount() { return count; }

  // ----- Ctor/Builder -----
  private Status2() {}

  public static final class StatusBuilder extends kr.If<Status2, StatusBuilder> {
    private StatusBuilder() {
      super(Status2.defaultInstance);
    }
  }

  @Override
  protected final Object ˊ(int method, Object arg1, Object arg2) {
    switch (StatusSwitchMap.INDEX[method - 1]) {
      case 1:
        return new Status2();
      case 2:
        return new StatusBuilder();
      case 3: {
        final Object[] fields = {"", ""};
        return ॱ(
            Status2.defaultInstance, "", fields
        );
      }
      case 4:
        return Status2.defaultInstance;
      case 5: {
        // lazily create the parser with double-checked locking
        ln<Status2> parser = Status2.parser;
        if (parser == null) {
          synchronized (Status2.class) {
            parser = Status2.parser;
            if (parser == null) {
              parser = Status2.parser =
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
  private static volatile ln<Status2> parser;
  
  public static Status2 getDefaultInstance() {
    return defaultInstance;
  }
}
