package unnamed;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Search contract. It also extends PlayList of MusicTrack, so implementers must satisfy both
 * interfaces.
 */
public interface SearchApi extends BaseCallback, PlayList<MusicTrack> {
    void setSearchTimeout(long timeout);
    /**
     * Uses ResultCallback4, unlike the ResultCallback3 used by the other APIs.
     */
    void handleSearchIntent(Intent intent, ResultCallback4<String> callback);
    void runSearch(MusicFilter<MusicTrack> filter, String query, ResultCallback4<ArrayList<MusicTrack>> callback);
    void setQuery(String query);
    boolean isSearchEnabled(int id);
    boolean hasResult(MusicTrack track);
    void clearQuery(String query);
    /**
     * Returns whether a track was removed.
     */
    boolean removeResult(MusicTrack track);
}
