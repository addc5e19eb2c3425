/*
 * Plain holder for one music_list row, with one field per column that MusicListInsertTask binds.
 */
package unnamed;

/**
 * 歌曲都存在这个表中，通过List_id来实现多个列表保存在一个表中。
 */
public class MusicListItem {

    /**
     * Values are bound in the order listId, musicPath, modifiedTime, lyricPath. Null strings are
     * stored as empty ones.
     */
    private long listId;
    private String musicPath;
    private long modifiedTime;
    private String lyricPath;

    public long getListId() {
        return listId;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getLyricPath() {
        return lyricPath;
    }

    public void setLyricPath(String lyricPath) {
        this.lyricPath = lyricPath;
    }
}
