package unnamed;

/**
 * Error values sent back to web actions (the value sent is the code minus one).
 */
public final class ErrorCode {
    /** The action had no link to run. */
    public static final int MISSING_LINK = 2;

    private ErrorCode() {
    }
}
