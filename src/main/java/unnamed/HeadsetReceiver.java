/*
 * Broadcast receiver that hands every intent it gets to the AudioChannelManager supplied at
 * construction, which decides by the intent's action what to do.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeadsetReceiver extends BroadcastReceiver {

    final AudioChannelManager audioChannelManager;

    HeadsetReceiver(AudioChannelManager audioChannelManager) {
        this.audioChannelManager = audioChannelManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        audioChannelManager.handleReceiverIntent(intent);
    }
}
