/*
 * Holds a read-only message with a header and an integer status, which callers get only by parsing
 * bytes through parseFrom or from the shared default instance. The static block builds and
 * registers the default instance first, and the builder, the parser and dynamicMethod all start
 * from it. dynamicMethod turns runtime requests, mapped through AcknowledgementSwitchMap, into new
 * instances, builders, message info, the default instance or a parser built once.
 */
package app.crypto;

import com.google.protobuf.ByteString;
import app.crypto.GeneratedMessageLite;
import app.crypto.Parser;

public final class Acknowledgement extends GeneratedMessageLite<Acknowledgement, Acknowledgement.AcknowledgementBuilder> {
  private static final Acknowledgement defaultInstance;

  static {
    defaultInstance = new Acknowledgement();
    // register the default instance with the runtime
    GeneratedMessageLite.registerDefaultInstance(
        Acknowledgement.class, defaultInstance
    );
  }

  // ----- Fields/Properties -----
  private Header header;
  /**
   * When no header has been set, this returns Header's default instance, so callers never receive
   * null.
   */
  public final Header getHeader() { return header == null ? Header.getDefaultInstance() : header; }

  private int status;
  public final int getStatus() { return status; }

  // ----- Ctor/Builder -----
  private Acknowledgement() {}

  public static final class AcknowledgementBuilder extends GeneratedMessageLite.Builder<Acknowledgement, AcknowledgementBuilder> {
    private AcknowledgementBuilder() {
      super(Acknowledgement.defaultInstance);
    }
  }

  // ----- Parser -----
  public static Acknowledgement parseFrom(ByteString data) {
    return GeneratedMessageLite.parseFrom(
        Acknowledgement.defaultInstance, data
    );
  }

  @Override
  protected final Object dynamicMethod(int method, Object arg1, Object arg2) {
    // Slot method - 1 of the map holds a case number from 1 to 7; a slot left at zero matches no
    // case and ends in the exception below.
    switch (AcknowledgementSwitchMap.INDEX[method - 1]) {
      case 1:
        return new Acknowledgement();
      case 2:
        return new AcknowledgementBuilder();
      case 3: {
        final Object[] fields = {"", ""};
        return newMessageInfo(
            Acknowledgement.defaultInstance, "", fields
        );
      }
      case 4:
        return Acknowledgement.defaultInstance;
      case 5: {
        // lazily create the parser with double-checked locking
        Parser<Acknowledgement> parser = Acknowledgement.parser;
        // The volatile field is read once without the lock and again inside it, so only one parser
        // is ever created, even when threads race on the first request.
        if (parser == null) {
          synchronized (Acknowledgement.class) {
            parser = Acknowledgement.parser;
            if (parser == null) {
              parser = Acknowledgement.parser =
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
  private static volatile Parser<Acknowledgement> parser;

  public static Acknowledgement getDefaultInstance() {
    return defaultInstance;
  }
}
