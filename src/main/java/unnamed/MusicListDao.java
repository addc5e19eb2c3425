/*
 * Stores and reads music_list rows, each tying a file path and a lyric path to a list id. Writes
 * run MusicListInsertTask through the database's execute. Reads rebuild tracks from the files on
 * disk.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class MusicListDao {

    static final String TABLE_MUSIC_LIST = "music_list";

    private static Database getDatabase() {
        return DbManager.getAgent().openDatabase("_coco_core.db");
    }

    public static void saveMusicItems(List<MusicTrack> musicFiles) {
        // Null or empty input returns before the database is opened. Each track becomes a row
        // through toPlayItem(0).
        if (musicFiles == null || musicFiles.isEmpty())
            return;
        List<MusicListItem> playListItems = new ArrayList<>(musicFiles.size());
        for (MusicTrack musicFile : musicFiles) {
            MusicListItem playListItem = musicFile.toPlayItem(0);
            playListItems.add(playListItem);
        }
        MusicListDao.insertMusicRows(playListItems);
    }

    /**
     * 这里不需要开启事务，{@link MusicListInsertTask}已经写过
     */
    public static void insertMusicRows(List<MusicListItem> playListItems) {
        // Only null is skipped here; an empty list still runs the task with an empty transaction.
        if (playListItems == null) {
            return;
        }
        getDatabase().execute(new MusicListInsertTask(playListItems));
    }

    static String nullToEmpty(String input) {
        // SQLiteStatement.bindString rejects null, so missing paths are stored as empty strings.
        return input == null ? "" : input;
    }

    public static void removeMusic(String musicPath) {
        // Deletes the path from every list, not just one.
        getDatabase().delete(TABLE_MUSIC_LIST, "music_path =?", new String[]{musicPath}, null);
    }

    public static ArrayList<MusicTrack> getListMusic(long listId) {
        Cursor cursor = getDatabase().query(TABLE_MUSIC_LIST, null, "list_id=?", new String[]{String.valueOf(listId)}, null, null, null);
        return parseMusicCursor(cursor);
    }

    private static ArrayList<MusicTrack> parseMusicCursor(Cursor cursor) {
        ArrayList<MusicTrack> playListItems = new ArrayList<>();
        if (cursor == null || cursor.isClosed())
            return playListItems;
        while (cursor.moveToNext()) {
            // Columns are read by position, so music_path and lyric_path must stay the table's
            // second and fourth columns.
            String path = cursor.getString(1);
            String lyricPath = cursor.getString(3);
            // Rows whose file is now missing or unreadable are skipped.
            MusicTrack musicFile = MusicScanner.fromFile(path);
            if (musicFile != null) {
                musicFile.setLyricPath(lyricPath);
                playListItems.add(musicFile);
            }
        }
        cursor.close();
        return playListItems;
    }

}
