/*
 * Passes every broadcast it receives to AudioManagerScoController.onScoStateChanged; start
 * registers it for the SCO audio-state action only while it waits for the link.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScoStateReceiver extends BroadcastReceiver {
    final AudioManagerScoController owner;

    ScoStateReceiver(AudioManagerScoController owner) {
        this.owner=owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onScoStateChanged(intent);
    }
}
