package unnamed;

/**
 * Why a clan request failed: its code and message.
 */
public class EngineError {
    private final int code;
    private final String message;

    public EngineError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message + " (" + code + ")";
    }
}
