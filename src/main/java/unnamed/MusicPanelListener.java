package unnamed;

import android.widget.AdapterView;
import android.widget.SeekBar;

/**
 * The voice room's music panel owner: the panel's buttons and search (MusicPanelClickListener),
 * the song list's picks, and the volume bar.
 */
public interface MusicPanelListener extends MusicPanelClickListener, AdapterView.OnItemClickListener {
    void onVolumeChanged(SeekBar seekBar, int progress, int maxVolume);
}
