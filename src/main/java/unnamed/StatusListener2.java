package unnamed;

/**
 * 状态变化监听
 */
public interface StatusListener2 {
    /**
     * @param tag     标识
     * @param status  状态
     * @param message 消息
     */
    void onStatusChanged(String tag, int status, String message);
}
