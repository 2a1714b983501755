package app.crypto;

import app.crypto.jG;
import app.crypto.kr;
import app.crypto.ln;

public final class Request extends kr<Request, Request.RequestBuilder> {
  private static final Request defaultInstance;

  static {
    defaultInstance = new Request();
    // register the default instance with the runtime
    kr.ˋ(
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
  public final Status2 getConfig() { return config == null ? Status2.getDefaultInstance() : config; }
  private void  setConfig(
      Status2 value
  ) {
    if (value == null) throw new NullPointerException();
    
    config = value;
  }

  private jG data = jG.ˏ;
  public final jG getData() { return data; }
  private void  setData(
      jG value
  ) {
    if (value == null) throw new NullPointerException();
    
    data = value;
  }

  // ----- Ctor/Builder -----
  private Request() {}

  public static final class RequestBuilder extends kr.If<Request, RequestBuilder> {
    private RequestBuilder() {
      super(Request.defaultInstance);
    }
    
    public final RequestBuilder setVersion(
	      int value
	      ) {
      ˊ();
      super.ˋ.setVersion(value);
      return this;
    }
    public final RequestBuilder setConfig(
	      Status2 value
	      ) {
      ˊ();
      super.ˋ.setConfig(value);
      return this;
    }
    public final RequestBuilder setData(
	      jG value
	      ) {
      ˊ();
      super.ˋ.setData(value);
      return this;
    }
  }

  // ----- Parser -----
  public static Request parseFrom(jG data) {
    return kr.ˏ(
        Request.defaultInstance, data
    );
  }

  public static RequestBuilder newBuilder() { return (RequestBuilder) defaultInstance.ͺ(); }

  @Override
  protected final Object ˊ(int method, Object arg1, Object arg2) {
    switch (RequestSwitchMap.INDEX[method - 1]) {
      case 1:
        return new Request();
      case 2:
        return new RequestBuilder();
      case 3: {
        final Object[] fields = {"", "", ""};
        return ॱ(
            Request.defaultInstance, "", fields
        );
      }
      case 4:
        return Request.defaultInstance;
      case 5: {
        // lazily create the parser with double-checked locking
        ln<Request> parser = Request.parser;
        if (parser == null) {
          synchronized (Request.class) {
            parser = Request.parser;
            if (parser == null) {
              parser = Request.parser =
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
  private static volatile ln<Request> parser;

  public static Request getDefaultInstance() {
    return defaultInstance;
  }
}
