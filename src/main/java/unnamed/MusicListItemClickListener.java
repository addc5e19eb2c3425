package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.room.widget.MusicPanel;

/**
 * A tap on a song of the music panel's list plays it (in edit mode rows are only for deleting,
 * so taps do nothing).
 */
public class MusicListItemClickListener implements AdapterView.OnItemClickListener {
    final MusicPanel panel;

    public MusicListItemClickListener(MusicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!(parent.getAdapter() instanceof MusicListAdapter)) {
            return;
        }
        MusicListAdapter adapter = (MusicListAdapter) parent.getAdapter();
        if (adapter.isEditMode()) {
            return;
        }
        MusicTrack track = adapter.getItemAt(position);
        SearchApi player = ServiceLocator2.getService(SearchApi.class);
        if (track == null || player == null) {
            return;
        }
        if (player.isCurrentTrack(track)) {
            player.togglePlay();
        } else {
            player.play(track);
        }
        adapter.setPlayingIndex(position);
        adapter.notifyDataSetChanged();
    }
}
