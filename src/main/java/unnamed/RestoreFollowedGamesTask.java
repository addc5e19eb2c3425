package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import com.valnetec.core.manager.impl.GameManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the in-memory followed-game cache from the my_followed_game table off the UI thread,
 * then notifies listeners.
 */
public class RestoreFollowedGamesTask extends AsyncTask<Void, Void, Void>
{
    final GameManager gameManager;

    public RestoreFollowedGamesTask(GameManager gameManager)
    {
        this.gameManager = gameManager;
    }

    @Override
    protected Void doInBackground(Void... paramArrayOfVoid)
    {
        Cursor localCursor = null;
        try
        {
            Logger2.info("GameManager", "正在恢复我关注的游戏缓存");
            localCursor = DbManager.getAgent().getDbHelper().query("my_followed_game", null, null, null, null, null, null);
            // An empty table skips the list and hot-game event, but the restored hook and refresh
            // event below still fire.
            if ((localCursor != null) && (localCursor.moveToFirst()))
            {
                List localList = new ArrayList();
                do
                {
                    FollowedGame localFollowedGame = new FollowedGame();
                    localFollowedGame.setmGameID(localCursor.getInt(localCursor.getColumnIndex("game_id")));
                    localFollowedGame.setmGameLogoURL(localCursor.getString(localCursor.getColumnIndex("game_logo_url")));
                    localFollowedGame.setmGameName(localCursor.getString(localCursor.getColumnIndex("game_name")));
                    localFollowedGame.setmServerID(localCursor.getInt(localCursor.getColumnIndex("server_id")));
                    localFollowedGame.setmServerName(localCursor.getString(localCursor.getColumnIndex("server_name")));
                    localFollowedGame.setmFollowTime(localCursor.getString(localCursor.getColumnIndex("followed_time")));
                    localList.add(localFollowedGame);
                    // The map is keyed by game id, so a duplicate game_id row replaces the earlier
                    // entry while the list keeps both.
                    GameManager.getFollowedGameMap(this.gameManager).put(localFollowedGame.getmGameID(), localFollowedGame);
                } while (localCursor.moveToNext());
                // The hot-game list is replaced even when the cursor yields rows, never merged
                // with what was cached before.
                GameManager.setFollowedGames(this.gameManager, localList);
                Logger2.info("GameManager", "从数据库成功将已关注的游戏保存到缓存,已添加的游戏列表 size:" + localList.size() + ",正在分发消息通知UI更新...");
                if (localList.size() > 0) {
                    EventManager.getInstance().post(EventNames.FOLLOWED_CHANGED, new ResultEvent(0, Boolean.valueOf(true)));
                }
            }
            // Runs for both an empty and a filled table; an exception above skips it and the
            // refresh event.
            GameManager.rebuildUnfollowedAlphaIndex(this.gameManager);
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", new LongResult(0, Long.valueOf(0L)));
        }
        catch (Exception localException)
        {
            Logger2.exception("GameManager", " onDbOpen load conversation list my followed game error", localException);
        }
        finally
        {
            // The cursor is closed on every path, including a failed query or a bad column lookup.
            if (localCursor != null) {
                localCursor.close();
            }
        }
        return null;
    }
}
