/*
 * Builds, holds and parses a message with an integer version, a Status2 config and a byte payload.
 * The private setters guard the fields, and outside code reaches them through RequestBuilder,
 * whose setters call copyOnWrite before writing to the builder's instance. newBuilder and
 * parseFrom both begin from the registered default instance. dynamicMethod serves runtime requests
 * mapped through RequestSwitchMap, building the parser once under double-checked locking.
 */
package app.crypto;

import com.google.protobuf.ByteString;
import app.crypto.GeneratedMessageLite;
import app.crypto.Parser;

public final class Request extends GeneratedMessageLite<Request, Request.RequestBuilder> {
  private static final Request defaultInstance;

  static {
    defaultInstance = new Request();
    // register the default instance with the runtime
    GeneratedMessageLite.registerDefaultInstance(
        Request.class, defaultInstance
    );
  }

  // ----- Fields/Properties -----
  private int version;
  public final int getVersion() { return version; }
  private void  setVersion(
      int value
  ) { version = value; }

  private Status2 config;
  /**
   * When no config has been set, this returns Status2's default instance, so it never returns
   * null.
   */
  public final Status2 getConfig() { return config == null ? Status2.getDefaultInstance() : config; }
  private void  setConfig(
      Status2 value
  ) {
    // Because null is refused here, config can be null only before it is first set, which
    // getConfig covers.
    if (value == null) throw new NullPointerException();
    
    config = value;
  }

  /**
   * Starts as the empty ByteString, and the setter refuses null, so getData never returns null.
   */
  private ByteString data = ByteString.EMPTY;
  public final ByteString getData() { return data; }
  private void  setData(
      ByteString value
  ) {
    if (value == null) throw new NullPointerException();
    
    data = value;
  }

  // ----- Ctor/Builder -----
  private Request() {}

  public static final class RequestBuilder extends GeneratedMessageLite.Builder<Request, RequestBuilder> {
    private RequestBuilder() {
      super(Request.defaultInstance);
    }
    
    public final RequestBuilder setVersion(
	      int value
	      ) {
      // copyOnWrite runs before every write to instance; a new setter must keep the same order.
      copyOnWrite();
      super.instance.setVersion(value);
      return this;
    }
    public final RequestBuilder setConfig(
	      Status2 value
	      ) {
      copyOnWrite();
      super.instance.setConfig(value);
      return this;
    }
    public final RequestBuilder setData(
	      ByteString value
	      ) {
      copyOnWrite();
      super.instance.setData(value);
      return this;
    }
  }

  // ----- Parser -----
  public static Request parseFrom(ByteString data) {
    return GeneratedMessageLite.parseFrom(
        Request.defaultInstance, data
    );
  }

  /**
   * The cast expects the builder type that case 2 of dynamicMethod creates.
   */
  public static RequestBuilder newBuilder() { return (RequestBuilder) defaultInstance.createBuilder(); }

  @Override
  protected final Object dynamicMethod(int method, Object arg1, Object arg2) {
    // The map turns the runtime's method value into case numbers 1 to 7; a zero slot matches
    // nothing and reaches the exception.
    switch (RequestSwitchMap.INDEX[method - 1]) {
      case 1:
        return new Request();
      case 2:
        return new RequestBuilder();
      case 3: {
        final Object[] fields = {"", "", ""};
        return newMessageInfo(
            Request.defaultInstance, "", fields
        );
      }
      case 4:
        return Request.defaultInstance;
      case 5: {
        // lazily create the parser with double-checked locking
        Parser<Request> parser = Request.parser;
        // The volatile field is checked once without the lock and again inside it, so only one
        // parser is created even under contention.
        if (parser == null) {
          synchronized (Request.class) {
            parser = Request.parser;
            if (parser == null) {
              parser = Request.parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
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
  private static volatile Parser<Request> parser;

  public static Request getDefaultInstance() {
    return defaultInstance;
  }
}
