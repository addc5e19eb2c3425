/*
 * Row-click callback from MusicListAdapter; the index is a row position or, in edit mode, an index
 * into displayList.
 */
package unnamed;

public interface OnMusicDeleteListener {
    void onItemClick(int index);
}
