package app.crypto;

/**
 * Stand-in for the protocol's status enum: whether the server accepts the session.
 */
public enum StatusType {
    OK(0),
    REFUSED(1),
    UNRECOGNIZED(-1);

    private final int number;

    StatusType(int number) {
        this.number = number;
    }

    /**
     * UNRECOGNIZED returns -1 here; protobuf-generated enums throw IllegalArgumentException
     * instead.
     */
    public int getNumber() {
        return number;
    }

    public static StatusType forNumber(int number) {
        switch (number) {
            case 0:
                return OK;
            case 1:
                return REFUSED;
            default:
                return null;
        }
    }
}
