/*
 * Error kinds the player reports, each with a numeric code and a message; ListenerNotifier logs
 * both.
 */
package unnamed;

/**
 * 错误类型
 */
public enum PlayerError {
    /**
     * 播放源中文件不可用
     */
    FILE_UNAVAILABLE(100, "文件不可用"),
    QUEUE_EMPTY(101, "队列为空"),
    INDEX_ERROR(102, "索引错误"),
    DECODE_ERROR(103, "解码错误"),
    ;

    private final int code;
    private final String message;

    PlayerError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
