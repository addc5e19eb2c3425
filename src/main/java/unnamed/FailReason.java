package unnamed;

/**
 * Why an image could not be loaded: the kind of failure and the error behind it.
 */
public class FailReason {
    public static final int IO_ERROR = 1;
    public static final int DECODING_ERROR = 2;
    public static final int OUT_OF_MEMORY = 3;
    public static final int UNKNOWN = 4;

    private final int type;
    private final Throwable cause;

    public FailReason(int type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public int getType() {
        return type;
    }

    public Throwable getCause() {
        return cause;
    }
}
