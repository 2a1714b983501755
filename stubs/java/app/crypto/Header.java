package app.crypto;

/**
 * Stand-in for the protocol's packet header message: the packet's sequence number.
 */
public final class Header extends kr<Header, Header.HeaderBuilder> {
  private static final Header defaultInstance;

  static {
    defaultInstance = new Header();
    kr.ˋ(Header.class, defaultInstance);
  }

  private int sequence;
  public final int getSequence() { return sequence; }
  private void setSequence(int value) { sequence = value; }

  private Header() {}

  public static final class HeaderBuilder extends kr.If<Header, HeaderBuilder> {
    private HeaderBuilder() {
      super(Header.defaultInstance);
    }

    public final HeaderBuilder setSequence(int value) {
      ˊ();
      super.ˋ.setSequence(value);
      return this;
    }
  }

  public static Header parseFrom(jG data) {
    return kr.ˏ(Header.defaultInstance, data);
  }

  public static HeaderBuilder newBuilder() { return (HeaderBuilder) defaultInstance.ͺ(); }

  @Override
  protected final Object ˊ(int method, Object arg1, Object arg2) {
    switch (MethodSwitchMap.INDEX[method - 1]) {
      case 1:
        return new Header();
      case 2:
        return new HeaderBuilder();
      case 3:
        return ॱ(Header.defaultInstance, "", new Object[]{""});
      case 4:
        return Header.defaultInstance;
      case 5:
        return new kr.u269<>(defaultInstance);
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
