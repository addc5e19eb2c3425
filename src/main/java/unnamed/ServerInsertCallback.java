/*
 * Logs a successful insertion of server zone data into the database; error codes other than 0 are
 * ignored.
 */
package unnamed;

import com.valnetec.core.manager.impl.GameManager;

//将服务器组的数据插入本地库回调
public class ServerInsertCallback implements ValueCallback2<Long> {
    final GameManager gameManager;

    public ServerInsertCallback(GameManager gameManager) {
        this.gameManager = gameManager;
    }

    @Override
    public void onResult(int errCode, Long opId) {
        if (errCode == 0)
            Logger2.info("GameManager", "将区服数据成功插入DB!");
    }
}
