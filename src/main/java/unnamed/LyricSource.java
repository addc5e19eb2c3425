/*
 * Supplies lyric text and its parsing for a LyricTask, which calls getSearchText, passes the
 * result to createLyricInfo, then reads the name, path and id.
 */
package unnamed;

public interface LyricSource<T extends LyricInfo> {

    T createLyricInfo(String lyricText);

    String getDisplayName();

    String getSearchText();

    int getTaskId();

    String getLyricPath();

    int getLyricId();
}
