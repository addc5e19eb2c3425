package unnamed;

import android.widget.SeekBar;

import com.valnetec.coco.ui.MusicPanel;

/**
 * The music panel's volume slider: a move by the user sets the music volume, and the volume button
 * shows "off" at 0.
 */
public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicPanel panel;

    public VolumeSeekListener(MusicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        SearchApi player = ServiceLocator2.getService(SearchApi.class);
        if (player != null) {
            player.setVolume(progress);
        }
        panel.setVolumeOff(progress == 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
