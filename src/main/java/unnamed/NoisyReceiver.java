package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Pauses the room music when the headphones are pulled out (the sound would otherwise jump to
 * the loudspeaker).
 */
class NoisyReceiver extends BroadcastReceiver {
    final MusicManager owner;

    NoisyReceiver(MusicManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && owner.isPlaying()) {
            owner.pauseMusic("music_pause_flag_noisy");
        }
    }
}
