/*
 * Describes one local music file: file metadata, song details and an optional lyric path, with the
 * file path kept in the inherited field. isAvailable checks the file on disk each time it is
 * called. equals treats two tracks as the same when their path and file size match. toPlayItem
 * turns the track into a MusicListItem for a given list id.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * 本地音乐信息
 */
public class MusicTrack extends FilePathHolder implements Cloneable {
    @SuppressWarnings("unused")
    private long fileId;
    @SuppressWarnings("unused")
    private String suffix;
    @SuppressWarnings("unused")
    private String displayName;
    private CharSequence title;
    @SuppressWarnings("unused")
    private String hashValue;
    @SuppressWarnings("unused")
    private long fileSize;
    @SuppressWarnings("unused")
    private String mimeType;
    @SuppressWarnings("unused")
    private long addedDate;
    @SuppressWarnings("unused")
    private long modifiedDate;

    /** 歌名 */
    private String songName;
    /** 歌曲时长 */
    private long duration;
    /** 歌手 */
    private String artist;
    /** 专辑名  */
    private String albumName;
    private String lyricPath;

    /**
     * 音乐文件是否可用
     */
    public boolean isAvailable() {
        // True only when the path is non-empty and the file both exists and can be read; the disk
        // is checked on every call, so the result can change over time.
        boolean avail = false;
        if (!TextUtils.isEmpty(path)) {
            File f = new File(path);
            if (f.exists() && f.canRead()) {
                avail = true;
            }
        }
        return avail;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }


    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }


    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }


    public void setAddedDate(long addedDate) {
        this.addedDate = addedDate;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }


    public void setSongName(String songName) {
        this.songName = songName;
    }



    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbumName(String album) {
        this.albumName = album;
    }

    public String getLyricPath() {
        return lyricPath;
    }

    public void setLyricPath(String lyricPath) {
        this.lyricPath = lyricPath;
    }

    @Override
    public boolean equals(Object object) {
        // The same instance returns true at once. Otherwise the other object must be a MusicTrack
        // with the same path (TextUtils.equals treats two null paths as equal) and the same file
        // size; the same path with sizes 100 and 200 is not equal.
        boolean equal = false;
        if (object != null) {
            if (object == this) {
                equal = true;
            } else if (object instanceof MusicTrack) {
                MusicTrack m = (MusicTrack) object;
                if (TextUtils.equals(getPath(), m.getPath())
                        && getFileSize() == m.getFileSize()) {
                    equal = true;
                }
            }

        }
        return equal;
    }

    public MusicListItem toPlayItem(int msgType) {
        // The modified time is the moment of conversion, not the file's modifiedDate. msgType
        // becomes the list id, and title, names and duration are not carried over.
        MusicListItem item = new MusicListItem();
        item.setListId(msgType);
        item.setMusicPath(path);
        item.setModifiedTime(System.currentTimeMillis());
        item.setLyricPath(lyricPath);
        return item;
    }

    @Override
    public String toString() {
        // Covers every field except title and path.
        return "CocoMusic{" +
                "fileId=" + fileId +
                ", suffix='" + suffix + '\'' +
                ", displayName='" + displayName + '\'' +
                ", hashValue='" + hashValue + '\'' +
                ", fileSize=" + fileSize +
                ", mimeType='" + mimeType + '\'' +
                ", addedDate=" + addedDate +
                ", modifiedDate=" + modifiedDate +
                ", songName='" + songName + '\'' +
                ", duration=" + duration +
                ", artist='" + artist + '\'' +
                ", albumName='" + albumName + '\'' +
                ", lyricPath='" + lyricPath + '\'' +
                '}';
    }
}
