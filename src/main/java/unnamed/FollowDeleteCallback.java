/*
 * Second step of replacing the local followed-games table: once the old rows are deleted, the
 * pending records are written back.
 */
package unnamed;

import com.valnetec.core.manager.impl.GameManager;

import java.util.List;

//从本地库删除我关注的全部游戏回调
public class FollowDeleteCallback implements ValueCallback2<Long>
{
    final GameManager gameManager;

    public FollowDeleteCallback(GameManager gameManager)
    {
        this.gameManager = gameManager;
    }

    @Override
    public void onResult(int code, Long id)
    {
        // Only code 0 continues to the save; on failure the pending records are not written and
        // only the code is logged.
        if (code == 0)
        {
            List<FollowedGame> newUnfollowList = this.gameManager.getPendingRecords();
            GameManager.saveFollowedGames(this.gameManager, newUnfollowList, this.gameManager.updateCallback);
            return;
        }
        Logger2.error("GameManager", "删除本地我的全部关注的游戏失败,原因:" + code);
    }
}
