package unnamed;

/**
 *  连接回调接口
 *
 */

public interface ConnectListener {
    // 连接LD 成功 回调
    public void onConnected();
    // 开始连接 LD 回调
    public void onConnectStart();
    // 连接 LD 失败 回调
    public void onConnectFailed();

}
