/*
 * Loads the followed-games table into GameManager's caches on a background thread, filling both
 * the followed list and the map keyed by game id. It then rebuilds the unfollowed alpha index and
 * asks the UI to refresh.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import com.valnetec.core.manager.impl.GameManager;

import java.util.ArrayList;
import java.util.List;

public class RestoreFollowedGamesTask extends AsyncTask<Void, Void, Void>
{
    final GameManager gameManager;

    public RestoreFollowedGamesTask(GameManager gameManager)
    {
        this.gameManager = gameManager;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        Cursor cursor = null;
        try
        {
            Logger2.info("GameManager", "正在恢复我关注的游戏缓存");
            cursor = DbManager.getAgent().getDbHelper().query("my_followed_game", null, null, null, null, null, null);
            // A null cursor or an empty table skips the loop and leaves the previous followed list
            // untouched, but the index rebuild and the refresh below still run.
            if ((cursor != null) && (cursor.moveToFirst()))
            {
                List followedGames = new ArrayList();
                do
                {
                    FollowedGame followedGame = new FollowedGame();
                    followedGame.setmGameID(cursor.getInt(cursor.getColumnIndex("game_id")));
                    followedGame.setmGameLogoURL(cursor.getString(cursor.getColumnIndex("game_logo_url")));
                    followedGame.setmGameName(cursor.getString(cursor.getColumnIndex("game_name")));
                    followedGame.setmServerID(cursor.getInt(cursor.getColumnIndex("server_id")));
                    followedGame.setmServerName(cursor.getString(cursor.getColumnIndex("server_name")));
                    followedGame.setmFollowTime(cursor.getString(cursor.getColumnIndex("followed_time")));
                    followedGames.add(followedGame);
                    // Rows with the same game id overwrite each other in the map while both stay
                    // in the list; the map is not cleared here, so older entries remain.
                    GameManager.getFollowedGameMap(this.gameManager).put(followedGame.getmGameID(), followedGame);
                } while (cursor.moveToNext());
                GameManager.setFollowedGames(this.gameManager, followedGames);
                Logger2.info("GameManager", "从数据库成功将已关注的游戏保存到缓存,已添加的游戏列表 size:" + followedGames.size() + ",正在分发消息通知UI更新...");
                if (followedGames.size() > 0) {
                    EventManager.getInstance().post(EventNames.FOLLOWED_CHANGED, new ResultEvent(0, Boolean.valueOf(true)));
                }
            }
            // An exception anywhere above skips both this rebuild and the refresh event; the error
            // is only logged.
            GameManager.rebuildUnfollowedAlphaIndex(this.gameManager);
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", new LongResult(0, Long.valueOf(0L)));
        }
        catch (Exception e)
        {
            Logger2.exception("GameManager", " onDbOpen load conversation list my followed game error", e);
        }
        finally
        {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
