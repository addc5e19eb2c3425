package unnamed;

import android.view.View;

/**
 * What the room's music panel (common MusicPanel) asks its owner to do.
 */
public interface MusicPanelClickListener {

    /** The play/pause button or the spinning disc. */
    void onPlayClick(View v);

    /** The menu button (opens or closes the song list). */
    void onMenuClick(View v);

    /** The lyric button. */
    void onLyricClick(View v);

    /** "Add music". */
    void onAddClick(View v);

    /**
     * Filters the song list by the search text; returns whether anything matched (an empty text
     * matches all).
     */
    boolean applySearch(String text);
}
