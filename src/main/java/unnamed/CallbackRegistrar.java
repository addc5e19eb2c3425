package unnamed;

/**
 * 事件订阅接口定义
 */
public interface CallbackRegistrar extends BaseCallback {
    /**
     * 注册状态变更
     * @param listener StatusListener2
     */
    void registerListener(StatusListener2 listener);

    /**
     * 执行回调
     * @param message ChatMessage
     */
    void enqueue(ChatMessage message);

    /**
     * 删除回调
     * @param listener StatusListener2
     */
    void unregisterListener(StatusListener2 listener);
}
