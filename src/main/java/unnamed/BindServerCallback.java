/*
 * Callback for the request that binds a game to a server; it reacts only to a zero error code.
 */
package unnamed;

import com.valnetec.core.manager.impl.GameManager;

//给游戏绑定服务器的回调
public class BindServerCallback implements ValueCallback2<Long> {
    final GameManager gameManager;

    public BindServerCallback(GameManager gameManager) {
        this.gameManager = gameManager;
    }

    @Override
    public void onResult(int errCode, Long opId) {
        // A nonzero errCode is ignored without logging, and opId is never read.
        if (errCode == 0)
            Logger2.info("GameManager", "成功给游戏绑定了服务器!");
    }
}
