package unnamed;

/**
 * Outcome codes of an Alipay authorisation, as the calling app reads them.
 */
public enum ResultStatus {
    SUCCEEDED(9000, "处理成功"),
    FAILED(4000, "系统繁忙，请稍后再试"),
    CANCELED(6001, "用户取消"),
    NETWORK_ERROR(6002, "网络连接异常");

    private final int code;
    private final String message;

    ResultStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * An unknown code reads as FAILED.
     */
    public static ResultStatus fromCode(int code) {
        for (ResultStatus s : values()) {
            if (s.code == code) {
                return s;
            }
        }
        return FAILED;
    }
}
