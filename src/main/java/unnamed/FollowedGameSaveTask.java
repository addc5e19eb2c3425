/*
 * Writes a list of FollowedGame records to the my_followed_game table in one transaction, using
 * each record's own follow time, server id, server name and logo URL. It changes no in-memory
 * state. The server name and logo URL pass through GameManager.pickNonEmpty, with an empty-string
 * fallback, before they are bound. On success the callback gets result 0 and a null value. On any
 * exception the transaction ends uncommitted and the callback gets result 1 with 10201 as a Long
 * value. The callback may be null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.valnetec.core.manager.impl.GameManager;

import java.util.Iterator;
import java.util.List;

public class FollowedGameSaveTask implements DbInitializer {

    final List games;
    final ValueCallback2 callback;
    final GameManager manager;

    public FollowedGameSaveTask(GameManager gamemanager, List list, ValueCallback2 valuecallback2){
        super();
        manager = gamemanager;
        games = list;
        callback = valuecallback2;
    }

    @Override
    public void init(SQLiteDatabase sqlitedatabase){
        try{
            sqlitedatabase.beginTransaction();
            SQLiteStatement sqlitestatement = sqlitedatabase.compileStatement("insert or replace into my_followed_game(game_id,game_name,followed_time,server_id,server_name,game_logo_url) values (?,?,?,?,?,?)");
            FollowedGame followedgame;
            // clearBindings sits in the loop's update step, so it runs after each row's execute
            // and every row starts from empty bindings.
            for (Iterator iterator = games.iterator(); iterator.hasNext(); sqlitestatement.clearBindings()){
                followedgame = (FollowedGame)iterator.next();
                sqlitestatement.bindLong(1, followedgame.getmGameID());
                sqlitestatement.bindString(2, followedgame.getmGameName());
                sqlitestatement.bindString(3, followedgame.getmFollowTime());
                sqlitestatement.bindLong(4, followedgame.getmServerID());
                sqlitestatement.bindString(5, GameManager.pickNonEmpty(manager, followedgame.getmServerName(), ""));
                sqlitestatement.bindString(6, GameManager.pickNonEmpty(manager, followedgame.getmGameLogoURL(), ""));
                sqlitestatement.execute();
            }

            Logger2.info("GameManager", "\u5DF2\u6210\u529F\u5B8C\u6210\u5C06\u6211\u5173\u6CE8\u7684\u6E38\u620F\u6570\u636E\u63D2\u5165DB.");
            sqlitedatabase.setTransactionSuccessful();
            sqlitedatabase.endTransaction();
            // The callback runs only after endTransaction has committed, so a 0 result means the
            // rows are stored.
            if (callback != null)
                callback.onResult(0, null);
            Logger2.info("GameManager", "\u6210\u529F\u5C06\u6211\u5173\u6CE8\u7684\u6E38\u620F\u4FDD\u5B58\u5230DB");
            return;
        }
        catch (Exception exception){
            Logger2.info("GameManager", (new StringBuilder()).append("\u5C06\u6211\u5173\u6CE8\u7684\u6E38\u620F\u4FDD\u5B58\u5230\u6570\u636E\u5E93\u65F6\u5931\u8D25.").append(exception.getMessage()).toString());
            sqlitedatabase.endTransaction();
            if (callback != null)
                callback.onResult(1, Long.valueOf(10201L));
        }
    }
}
