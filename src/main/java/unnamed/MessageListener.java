package unnamed;

/**
 * Receives incoming EventData messages.
 */
public interface MessageListener extends BaseCallback {
    // 执行message回调
    void onMessage(EventData message);
}
