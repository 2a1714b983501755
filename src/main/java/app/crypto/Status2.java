/*
 * Holds a read-only message with a status number and a count, exposing the number as a StatusType.
 * There is no parseFrom here, so instances come from the default instance or from the parser that
 * dynamicMethod hands out under double-checked locking. The static block registers the default
 * instance before either is used, and runtime requests are mapped through StatusSwitchMap.
 */
package app.crypto;

import app.crypto.GeneratedMessageLite;
import app.crypto.Parser;

public final class Status2 extends GeneratedMessageLite<Status2, Status2.StatusBuilder> {
  private static final Status2 defaultInstance;

  static {
    defaultInstance = new Status2();
    // register the default instance with the runtime
    GeneratedMessageLite.registerDefaultInstance(
        Status2.class, defaultInstance
    );
  }

  // ----- Fields/Properties -----
  private int statusCode;
  /**
   * For a statusCode that StatusType does not define, forNumber yields null and UNRECOGNIZED is
   * returned instead, so the result is never null.
   */
  public final StatusType getStatus() { final StatusType result = StatusType.forNumber(statusCode); return result == null ? StatusType.UNRECOGNIZED : result; }

  private int count;
  public final int getCount() { return count; }

  // ----- Ctor/Builder -----
  private Status2() {}

  public static final class StatusBuilder extends GeneratedMessageLite.Builder<Status2, StatusBuilder> {
    private StatusBuilder() {
      super(Status2.defaultInstance);
    }
  }

  @Override
  protected final Object dynamicMethod(int method, Object arg1, Object arg2) {
    // A slot left at zero in the map matches no case and leads to the exception below.
    switch (StatusSwitchMap.INDEX[method - 1]) {
      case 1:
        return new Status2();
      case 2:
        return new StatusBuilder();
      case 3: {
        final Object[] fields = {"", ""};
        return newMessageInfo(
            Status2.defaultInstance, "", fields
        );
      }
      case 4:
        return Status2.defaultInstance;
      case 5: {
        // lazily create the parser with double-checked locking
        Parser<Status2> parser = Status2.parser;
        // The re-read inside the lock means only the first thread to get there builds the parser.
        if (parser == null) {
          synchronized (Status2.class) {
            parser = Status2.parser;
            if (parser == null) {
              parser = Status2.parser =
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
  private static volatile Parser<Status2> parser;
  
  public static Status2 getDefaultInstance() {
    return defaultInstance;
  }
}
