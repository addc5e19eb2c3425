/*
 * Database job that empties the local followed-games table and reports the outcome through an
 * optional callback.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.valnetec.core.manager.impl.GameManager;

public class DeleteFollowedGamesTask implements DbInitializer {
    final GameManager gameManager;
    final ValueCallback2 callback;

    public DeleteFollowedGamesTask(GameManager gameManager, ValueCallback2 callback) {
        this.gameManager = gameManager;
        this.callback = callback;
    }

    @Override
    public void init(SQLiteDatabase sqLiteDatabase) {
        // Stays 0 unless the delete throws; any exception maps to 10203.
        int errCode = 0;
        try {
            sqLiteDatabase.execSQL("delete from my_followed_game ", new String[0]);
            Logger2.info("GameManager", "本地Db成功删除关注的游戏.");
        } catch (Exception e) {
            errCode = 10203;
            Logger2.error("GameManager", "本地Db删除关注的游戏失败.原因:" + e.getMessage());
        }
        // Runs on both success and failure, always with a null value; with a null callback the
        // outcome is only logged.
        if (callback != null)
            callback.onResult(errCode, null);
    }
}
