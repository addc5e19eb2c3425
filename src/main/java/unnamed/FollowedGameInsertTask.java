/*
 * Records a set of newly followed games inside one database transaction, both in the
 * my_followed_game table and in the GameManager's in-memory followed map keyed by game id. Every
 * game gets the same follow time, with server id -1 and no server name. After all the rows are
 * written, the manager's unfollowed alphabetical index is rebuilt and the followed games are
 * re-sorted. Only then is the transaction committed and the callback given 0. Any exception ends
 * the transaction uncommitted, which discards the rows, and reports 10201.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.valnetec.core.manager.impl.GameManager;

import java.util.Iterator;
import java.util.Set;

public class FollowedGameInsertTask implements DbInitializer {

    final GameManager manager;
    final Set games;
    final String followTime;
    final ResultCallback3 callback;

    public FollowedGameInsertTask(GameManager gamemanager, Set set, String s, ResultCallback3 resultcallback3){
        super();
        manager = gamemanager;
        games = set;
        followTime = s;
        callback = resultcallback3;
    }

    @Override
    public void init(SQLiteDatabase sqlitedatabase){
        try{
            sqlitedatabase.beginTransaction();
            // The statement is compiled once and reused for every game. "insert or replace"
            // overwrites a row that conflicts with a table constraint instead of failing.
            SQLiteStatement sqlitestatement = sqlitedatabase.compileStatement("insert or replace into my_followed_game(game_id,game_name,followed_time,server_id,server_name,game_logo_url) values(?,?,?,?,?,?)");
            for (Iterator iterator = games.iterator(); iterator.hasNext();){
                GameInfo game = (GameInfo)iterator.next();
                sqlitestatement.bindLong(1, game.getmID());
                sqlitestatement.bindString(2, game.getmName());
                sqlitestatement.bindString(3, followTime);
                // The row stores -1 and an empty server name, while the in-memory record built
                // below gets -1 and null.
                sqlitestatement.bindLong(4, -1L);
                sqlitestatement.bindString(5, "");
                sqlitestatement.bindString(6, game.getmLogoURL());
                sqlitestatement.execute();
                sqlitestatement.clearBindings();
                FollowedGame followedgame = new FollowedGame();
                followedgame.setmGameID(game.getmID());
                followedgame.setmGameName(game.getmName());
                followedgame.setmServerID(-1);
                followedgame.setmServerName(null);
                followedgame.setmFollowTime(followTime);
                followedgame.setmGameLogoURL(game.getmLogoURL());
                GameManager.getFollowedGameMap(manager).put(game.getmID(), followedgame);
            }

            GameManager.rebuildUnfollowedAlphaIndex(manager);
            GameManager.sortFollowedGames(manager);
            Logger2.info("GameManager", "\u6B63\u5728\u63D2\u5165\u6B63\u5728\u5173\u6CE8\u7684\u6E38\u620F!");
            sqlitedatabase.setTransactionSuccessful();
            sqlitedatabase.endTransaction();
            manager.notifyResult(callback, 0, null, null);
            return;
        }
        catch (Exception exception){
            Logger2.error("GameManager", (new StringBuilder()).append("\u63D2\u5165\u6211\u5173\u6CE8\u7684\u6E38\u620F\u51FA\u9519,\u539F\u56E0:").append(exception.getMessage()).toString());

            // Because setTransactionSuccessful was not reached, endTransaction discards every row
            // written in this run.
            sqlitedatabase.endTransaction();
            manager.notifyResult(callback, 10201, null, null);
            return;
        }
    }
}
