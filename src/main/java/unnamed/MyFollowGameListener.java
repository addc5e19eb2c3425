/*
 * Receives the result of loading the followed games from the network; success posts a UI refresh
 * event, and failure is only logged.
 */
package unnamed;

import com.valnetec.core.manager.impl.GameManager;

import java.util.List;

public class MyFollowGameListener extends ResultCallback3
{
    final GameManager gameManager;

    public MyFollowGameListener(GameManager gameManager, Object owner)
    {
        super(owner);
        this.gameManager = gameManager;
    }

    @Override
    public void onResult(int code, String msg, Object data)
    {
        // Unchecked cast: data is assumed to be a List of FollowedGame.
        onMyFollowGamesLoaded(code, msg, (List<FollowedGame>)data);
    }

    public void onMyFollowGamesLoaded(int code, String msg, List<FollowedGame> followedGames)
    {
        if (code == 0)
        {
            Logger2.info("GameManager", "mMyFollowGameList:成功从网上加载我关注的游戏");
            // The refresh event carries a LongResult of 0 and 0; the loaded list is not attached
            // to it.
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", new LongResult(0, Long.valueOf(0L)));
            return;
        }
        Logger2.info("GameManager", "mMyFollowGameList:从网上加载我关注的游戏失败");
    }
}
