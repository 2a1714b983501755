/*
 * Builds, holds and parses a message that carries an integer version, a header and a byte payload.
 * The fields change only through private setters, and outside code reaches them through
 * EnvelopeBuilder, whose setters call copyOnWrite and then write to the builder's instance.
 * newBuilder and parseFrom both start from the registered default instance. dynamicMethod answers
 * runtime requests mapped through EnvelopeSwitchMap, including a parser created once under
 * double-checked locking.
 */
package app.crypto;

import com.google.protobuf.ByteString;
import app.crypto.GeneratedMessageLite;
import app.crypto.Parser;

public final class Envelope extends GeneratedMessageLite<Envelope, Envelope.EnvelopeBuilder> {
  private static final Envelope defaultInstance;

  static {
    defaultInstance = new Envelope();
    // register the default instance with the runtime
    GeneratedMessageLite.registerDefaultInstance(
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
  /**
   * When no header has been set, this returns Header's default instance, so it never returns null.
   */
  public final Header getHeader() { return header == null ? Header.getDefaultInstance() : header; }
  private void  setHeader(
      Header value
  ) {
    // Because null is rejected here, header can be null only before it is first set, and that case
    // is covered by the fallback in getHeader.
    if (value == null) throw new NullPointerException();
    
    header = value;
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
  private Envelope() {}

  public static final class EnvelopeBuilder extends GeneratedMessageLite.Builder<Envelope, EnvelopeBuilder> {
    private EnvelopeBuilder() {
      super(Envelope.defaultInstance);
    }
    
    public final EnvelopeBuilder setVersion(
	      int value
	      ) {
      // copyOnWrite runs before every write to instance; any new setter must keep that order.
      copyOnWrite();
      super.instance.setVersion(value);
      return this;
    }
    public final EnvelopeBuilder setHeader(
	      Header value
	      ) {
      copyOnWrite();
      super.instance.setHeader(value);
      return this;
    }
    public final EnvelopeBuilder setData(
	      ByteString value
	      ) {
      copyOnWrite();
      super.instance.setData(value);
      return this;
    }
  }

  // ----- Parser -----
  public  static Envelope parseFrom(ByteString data) {
    return GeneratedMessageLite.parseFrom(
        Envelope.defaultInstance, data
    );
  }

  /**
   * The cast expects the builder type that case 2 of dynamicMethod creates.
   */
  public static EnvelopeBuilder newBuilder() { return (EnvelopeBuilder) defaultInstance.createBuilder(); }


  @Override
  protected final Object dynamicMethod(int method, Object arg1, Object arg2) {
    // The map turns the runtime's method value into case numbers 1 to 7; an unmapped slot holds
    // zero and reaches the exception.
    switch (EnvelopeSwitchMap.INDEX[method - 1]) {
      case 1:
        return new Envelope();
      case 2:
        return new EnvelopeBuilder();
      case 3: {
        final Object[] fields = {"", "", ""};
        return newMessageInfo(
            Envelope.defaultInstance, "", fields
        );
      }
      case 4:
        return Envelope.defaultInstance;
      case 5: {
        // lazily create the parser with double-checked locking
        Parser<Envelope> parser = Envelope.parser;
        // The volatile field is checked once without the lock and again inside it, so racing
        // threads still end up sharing a single parser.
        if (parser == null) {
          synchronized (Envelope.class) {
            parser = Envelope.parser;
            if (parser == null) {
              parser = Envelope.parser =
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
  private static volatile Parser<Envelope> parser;
  
  public static Envelope getDefaultInstance() {
    return defaultInstance;
  }
}
