package unnamed;

/**
 * Receives incoming ChatMessage messages.
 */
public interface MessageListener extends BaseCallback {
    // 执行message回调
    void onMessage(ChatMessage message);
}
