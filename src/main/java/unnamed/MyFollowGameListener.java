package unnamed;

import com.valnetec.core.manager.impl.GameManager;

import java.util.List;

public class MyFollowGameListener extends ResultCallback3
{
    final GameManager gameManager;

    public MyFollowGameListener(GameManager gameManager, Object paramObject)
    {
        super(paramObject);
        this.gameManager = gameManager;
    }

    @Override
    public void onResult(int paramInt, String paramString, Object paramObject)
    {
        // The cast assumes the result object is a List of FollowedGame or null.
        onMyFollowGamesLoaded(paramInt, paramString, (List<FollowedGame>)paramObject);
    }

    public void onMyFollowGamesLoaded(int paramInt, String paramString, List<FollowedGame> paramList)
    {
        // On success only the UI refresh event is posted; the list itself is not used here.
        if (paramInt == 0)
        {
            Logger2.info("GameManager", "mMyFollowGameList:成功从网上加载我关注的游戏");
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", new LongResult(0, Long.valueOf(0L)));
            return;
        }
        // Failure is logged only; no event is posted.
        Logger2.info("GameManager", "mMyFollowGameList:从网上加载我关注的游戏失败");
    }
}
