/*
 * Writes a batch of MusicListItem rows in one transaction, reusing one compiled statement for
 * every row.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;

final class MusicListInsertTask implements DbInitializer {

    /**
     * A raw list; each element must be a MusicListItem, or the cast below throws and the whole
     * batch rolls back.
     */
    final List rows;

    MusicListInsertTask(List playListItem) {
        rows = playListItem;
    }

    @Override
    public void init(SQLiteDatabase database) {
        try {
            database.beginTransaction();
            // With OR REPLACE, a row that clashes with a unique key of the table overwrites the
            // old row instead of failing.
            String sql = "INSERT OR REPLACE INTO " + MusicListDao.TABLE_MUSIC_LIST + "(list_id,music_path,modified_time,lyric_path) VALUES (?,?,?,?)";
            SQLiteStatement statement = database.compileStatement(sql);
            MusicListItem playListItem;
            for (Iterator it = rows.iterator(); it.hasNext(); ) {
                playListItem = (MusicListItem) it.next();
                statement.bindLong(1, playListItem.getListId());
                statement.bindString(2, MusicListDao.nullToEmpty(playListItem.getMusicPath()));
                statement.bindLong(3, playListItem.getModifiedTime());
                statement.bindString(4, MusicListDao.nullToEmpty(playListItem.getLyricPath()));
                statement.execute();
                statement.clearBindings();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.info("MusicListDao", "insertMusic Exception ,e = " + e);
        } finally {
            database.endTransaction();
        }
    }
}
