package unnamed;

import android.widget.SeekBar;

import com.valnetec.common.room.widget.MusicPanel;

/**
 * The music panel's volume bar: a change by the user sets the player's volume and the mute look
 * of the volume button.
 */
public class MusicVolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MusicPanel panel;

    public MusicVolumeSeekBarListener(MusicPanel panel) {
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
