/*
 * Click handler shared by every delete icon in MusicListAdapter. It reads the row position from
 * the view tag and either reports that position or, in edit mode, removes the track and reports
 * its index in displayList.
 */
package unnamed;

import android.view.View;

class MusicItemClickListener implements View.OnClickListener {
    final MusicListAdapter owner;

    MusicItemClickListener(MusicListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        MusicTrack music;
        int position;
        if (owner.listener != null) {
            // getView sets this tag to the row position before it attaches the listener.
            position = (Integer) v.getTag();
            // Ignores a position outside the current rows, such as one from a row bound before the
            // list shrank.
            if (position >= 0 && position < owner.getCount()) {
                if (!owner.editMode) {
                    owner.listener.onItemClick(position);
                } else {
                    // The index reported is the track's place in displayList, not the row
                    // position; if the track is absent there, no callback runs.
                    music = owner.removeItemAt(position);
                    owner.notifyDataSetChanged();
                    if (music != null) {
                        for (int i = 0; i < owner.displayList.size(); i++) {
                            if (music.equals(owner.displayList.get(i))) {
                                owner.listener.onItemClick(i);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

}
