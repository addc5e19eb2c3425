/*
 * Writes a freshly downloaded game list into the local database in one transaction: it upserts
 * every game, removes games belonging to obsolete slices, and replaces the stored version with the
 * server version. Whether the transaction commits or rolls back, the finally block reloads the
 * in-memory game cache from the database, empties the obsolete-slice list and clears the updating
 * flag on GameManager.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.valnetec.core.manager.impl.GameManager;

import java.util.List;

public class GameDbWriter implements DbInitializer {
    final GameManager gameManager;
    final List<GameInfo> games;

    public GameDbWriter(GameManager gameManager, List<GameInfo> games) {
        this.gameManager = gameManager;
        this.games = games;
    }

    @Override
    public void init(SQLiteDatabase db) {
        try {
            SQLiteStatement insertGame;
            // Everything up to setTransactionSuccessful is atomic, so an exception part way
            // through leaves no partial rows behind.
            db.beginTransaction();
            // Insert or replace means a row whose key already exists is overwritten rather than
            // failing; the statement is compiled once and reused for every game.
            insertGame = db.compileStatement("insert or replace into game(id,logo_url,name,android_id,ios_id,game_name_index,download_url,office_url,game_desc,tag,android_id_ext,game_slice) values(?,?,?,?,?,?,?,?,?,?,?,?)");
            for (GameInfo entry : this.games) {
                insertGame.bindLong(1, entry.getmID());
                // bindString throws on null, so each text value first goes through pickNonEmpty
                // with "" as the second argument.
                insertGame.bindString(2, GameManager.pickNonEmpty(this.gameManager, entry.getmLogoURL(), ""));
                insertGame.bindString(3, GameManager.pickNonEmpty(this.gameManager, entry.getmName(), ""));
                insertGame.bindString(4, GameManager.pickNonEmpty(this.gameManager, entry.getmANDROIDID(), ""));
                insertGame.bindString(5, GameManager.pickNonEmpty(this.gameManager, entry.getmIOSID(), ""));
                insertGame.bindString(6, GameManager.pickNonEmpty(this.gameManager, entry.getmAlpha(), ""));
                insertGame.bindString(7, GameManager.pickNonEmpty(this.gameManager, entry.getmDownLoadUrl(), ""));
                insertGame.bindString(8, GameManager.pickNonEmpty(this.gameManager, entry.getmOfficeDownLoadUrl(), ""));
                insertGame.bindString(9, GameManager.pickNonEmpty(this.gameManager, entry.getmGameDescription(), ""));
                insertGame.bindString(10, GameManager.pickNonEmpty(this.gameManager, entry.getmTags(), ""));
                insertGame.bindString(11, GameManager.pickNonEmpty(this.gameManager, entry.getAndroidIdExt(), ""));
                // The game_slice column is filled from the game's md5, which is what the
                // obsolete-slice delete below matches against.
                insertGame.bindString(12, GameManager.pickNonEmpty(this.gameManager, entry.getMd5(), ""));
                insertGame.execute();
                insertGame.clearBindings();
            }
            // 删除已失效片段中的游戏
            if (GameManager.getObsoleteSlices(this.gameManager).size() != 0) {
                SQLiteStatement deleteSlice = db.compileStatement("delete from game where game_slice= ?");
                for (String slice : GameManager.getObsoleteSlices(this.gameManager)) {
                    deleteSlice.bindString(1, GameManager.pickNonEmpty(this.gameManager, slice, ""));
                    deleteSlice.execute();
                    deleteSlice.clearBindings();
                }
            }
            GameVersion gameVersion = new GameVersion();
            gameVersion.setVersion(GameManager.getServerVersion(this.gameManager));
            // The version table is emptied before the insert, so it ends up holding exactly one
            // row with the server version.
            db.delete("game_version", null, null);
            db.insert("game_version", null, gameVersion.toContentValues());
            db.setTransactionSuccessful();
            Logger2.info("GameManager", "更新游戏信息到数据库时成功");
        } catch (Exception e) {
            Logger2.error("GameManager", "更新游戏信息到数据库时失败.原因:" + e.getMessage());
            GameManager.setUpdating(this.gameManager, false);
            return;
        } finally {
            // The transaction ends before the cache reload, so the reload reads the committed or
            // rolled-back state rather than an open transaction.
            db.endTransaction();
            GameManager.restoreGameCacheFromDb(this.gameManager);
            Logger2.error("GameManager", "更新后的游戏数量：" + GameManager.getAllGamesCache().size());
            GameManager.getObsoleteSlices(this.gameManager).clear();
            GameManager.setUpdating(this.gameManager, false);
        }
    }
}
