/*
 * Deletes one followed game, matched by id, from the local my_followed_game table when run against
 * a database, and then reports the outcome. The result code is 0 when the statement runs and 10203
 * when it throws. The callback may be null, and it gets a null value in both cases.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.valnetec.core.manager.impl.GameManager;

public class FollowedGameDeleteTask implements DbInitializer {

    final GameManager manager;
    final int gameId;
    final ValueCallback2 callback;

    public FollowedGameDeleteTask(GameManager gamemanager, int i, ValueCallback2 valuecallback2){
        super();
        manager = gamemanager;
        gameId = i;
        callback = valuecallback2;
    }

    @Override
    public void init(SQLiteDatabase sqlitedatabase){
        int i = 0;
        try{
            // The id goes in as a bind argument, not as part of the SQL text.
            sqlitedatabase.execSQL("delete from my_followed_game where game_id=? ", new String[]{
                    String.valueOf(gameId)
            });
            Logger2.info("GameManager", "\u672C\u5730Db\u6210\u529F\u5220\u9664\u5173\u6CE8\u7684\u6E38\u620F.");
        }
        catch (Exception exception){
            i = 10203;
            Logger2.info("GameManager", "\u672C\u5730Db\u5220\u9664\u5173\u6CE8\u7684\u6E38\u620F\u5931\u8D25.");
        }
        if (callback != null)
            callback.onResult(i, null);
    }
}
