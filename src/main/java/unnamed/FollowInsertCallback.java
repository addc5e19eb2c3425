/*
 * Logs whether the followed games were inserted into the database; the result has no other effect.
 */
package unnamed;

import com.valnetec.core.manager.impl.GameManager;

//将已关注的游戏列表新增到数据库
public class FollowInsertCallback implements ValueCallback2<Long> {
    final GameManager gameManager;

    public FollowInsertCallback(GameManager gameManager) {
        this.gameManager = gameManager;
    }

    @Override
    public void onResult(int errCode, Long opId) {
        // Both outcomes log at info level, and opId is not read.
        if (errCode == 0)
            Logger2.info("GameManager", "成功将已关注游戏插入DB.");
        else
            Logger2.info("GameManager", "将关注数据插入DB失败.");
    }
}
