package app.crypto;

import com.google.protobuf.ByteString;

/**
 * Stand-in for the protocol's packet header message: the packet's sequence number.
 */
public final class Header extends GeneratedMessageLite<Header, Header.HeaderBuilder> {
  private static final Header defaultInstance;

  static {
    defaultInstance = new Header();
    GeneratedMessageLite.registerDefaultInstance(Header.class, defaultInstance);
  }

  private int sequence;
  public final int getSequence() { return sequence; }
  private void setSequence(int value) { sequence = value; }

  private Header() {}

  public static final class HeaderBuilder extends GeneratedMessageLite.Builder<Header, HeaderBuilder> {
    private HeaderBuilder() {
      super(Header.defaultInstance);
    }

    public final HeaderBuilder setSequence(int value) {
      copyOnWrite();
      super.instance.setSequence(value);
      return this;
    }
  }

  public static Header parseFrom(ByteString data) {
    return GeneratedMessageLite.parseFrom(Header.defaultInstance, data);
  }

  public static HeaderBuilder newBuilder() { return (HeaderBuilder) defaultInstance.createBuilder(); }

  @Override
  protected final Object dynamicMethod(int method, Object arg1, Object arg2) {
    switch (MethodSwitchMap.INDEX[method - 1]) {
      case 1:
        return new Header();
      case 2:
        return new HeaderBuilder();
      case 3:
        // The info string and object array passed here are ignored by this newMessageInfo, so
        // field numbers follow the declared instance fields.
        return newMessageInfo(Header.defaultInstance, "", new Object[]{""});
      case 4:
        return Header.defaultInstance;
      case 5:
        return new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
      case 6:
        return (byte) 1;
      case 7:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  public static Header getDefaultInstance() {
    return defaultInstance;
  }
}
