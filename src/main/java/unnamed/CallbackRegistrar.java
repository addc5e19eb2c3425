package unnamed;

/**
 * 事件订阅接口定义
 */
public interface CallbackRegistrar extends BaseCallback {
    /**
     * 注册状态变更
     * @param listener StatusListener2
     */
    void addStatusListener(StatusListener2 listener);

    /**
     * 执行回调
     * @param message EventData
     */
    void dispatchMessage(EventData message);

    /**
     * 删除回调
     * @param listener StatusListener2
     */
    void removeStatusListener(StatusListener2 listener);
}
