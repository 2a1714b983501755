package app.crypto;

import app.crypto.jG;
import app.crypto.kr;
import app.crypto.ln;

public final class Envelope extends kr<Envelope, Envelope.EnvelopeBuilder> {
  private static final Envelope defaultInstance;

  static {
    defaultInstance = new Envelope();
    // register the default instance with the runtime
    kr.ˋ(
        Envelope.class, defaultInstance
    );
  }

  // ----- Fields/Properties -----
  private int version;
  public final int getVersion() { return version; }
  private void  setVersion(
      int value
  ) { version = value; }

  private Header header;
  public final Header getHeader() { return header == null ? Header.getDefaultInstance() : header; }
  private void  setHeader(
      Header value
  ) {
    if (value == null) throw new NullPointerException();
    
    header = value;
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
  private Envelope() {}

  public static final class EnvelopeBuilder extends kr.If<Envelope, EnvelopeBuilder> {
    private EnvelopeBuilder() {
      super(Envelope.defaultInstance);
    }
    
    public final EnvelopeBuilder setVersion(
	      int value
	      ) {
      ˊ();
      super.ˋ.setVersion(value);
      return this;
    }
    public final EnvelopeBuilder setHeader(
	      Header value
	      ) {
      ˊ();
      super.ˋ.setHeader(value);
      return this;
    }
    public final EnvelopeBuilder setData(
	      jG value
	      ) {
      ˊ();
      super.ˋ.setData(value);
      return this;
    }
  }

  // ----- Parser -----
  public  static Envelope parseFrom(jG data) {
    return kr.ˏ(
        Envelope.defaultInstance, data
    );
  }

  public static EnvelopeBuilder newBuilder() { return (EnvelopeBuilder) defaultInstance.ͺ(); }


  @Override
  protected final Object ˊ(int method, Object arg1, Object arg2) {
    switch (EnvelopeSwitchMap.INDEX[method - 1]) {
      case 1:
        return new Envelope();
      case 2:
        return new EnvelopeBuilder();
      case 3: {
        final Object[] fields = {"", "", ""};
        return ॱ(
            Envelope.defaultInstance, "", fields
        );
      }
      case 4:
        return Envelope.defaultInstance;
      case 5: {
        // lazily create the parser with double-checked locking
        ln<Envelope> parser = Envelope.parser;
        if (parser == null) {
          synchronized (Envelope.class) {
            parser = Envelope.parser;
            if (parser == null) {
              parser = Envelope.parser =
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
  private static volatile ln<Envelope> parser;
  
  public static Envelope getDefaultInstance() {
    return defaultInstance;
  }
}
