package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.ui.MusicPanel;

/**
 * A row of the music panel's list: the player moves to that song.
 */
public class MusicPanelItemClickListener implements AdapterView.OnItemClickListener {
    final MusicPanel panel;

    public MusicPanelItemClickListener(MusicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ServiceLocator.get(MusicPlayerManager.class).seekTo(position);
    }
}
