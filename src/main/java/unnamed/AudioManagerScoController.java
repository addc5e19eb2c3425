/*
 * Routes audio through a Bluetooth headset's SCO link using AudioManager, as one of the ScoState
 * strategies BluetoothScoManager can pick. start first checks that the headset profile is
 * connected or connecting and that SCO is usable off-call. It then registers ScoStateReceiver for
 * the SCO audio-state broadcast, switches to in-call mode, starts SCO and blocks the caller for up
 * to 3 seconds until onScoStateChanged reports a connection. The broadcast thread and the waiting
 * thread share scoReady, and the wake-up is guarded by lock. If no connection arrives in time,
 * start rolls the mode and SCO back; stop does the same rollback unconditionally.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

/**
 * AudioManagerScoController start/stop sco connection with AudioManager and
 * know if the sco is connected by receiving the
 * {@link AudioManager#ACTION_SCO_AUDIO_STATE_UPDATED} broadcast.
 */
class AudioManagerScoController extends ScoState {
    /**
     * Zero-length array used only as a monitor for the wait in start and the notifyAll in
     * onScoStateChanged.
     */
    private byte[] lock = new byte[0];
    /**
     * Volatile because start reads it outside the lock, at the log line and the rollback check,
     * after the broadcast thread wrote it.
     */
    private volatile boolean scoReady;
    private AudioManager audioManager;
    final BluetoothScoManager owner;


    public AudioManagerScoController(BluetoothScoManager owner2) {
        super(owner2);
        this.owner=owner2;
        this.audioManager = (AudioManager) owner2.context
            .getSystemService(Context.AUDIO_SERVICE);
    }

    final void onScoStateChanged(Intent intent) {
        // A missing extra reads as -2, which is treated like any non-connected state: scoReady is
        // left as it is, so a disconnect broadcast does not clear it.
        int state = intent.getIntExtra(
            AudioManager.EXTRA_SCO_AUDIO_STATE,
            -2);
        if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {
            // Setting and notifying under the same lock that start holds while checking scoReady
            // means a connection reported just before the wait cannot be missed.
            synchronized (lock) {
                scoReady = true;
                lock.notifyAll();
            }
        }
        if (Log.isLoggable("BTScoController", Log.DEBUG)) {
            Log.d("BTScoController", "sco update " + intent.toString()
                + " Extras " + intent.getExtras());
        }
    }

    /**
     * test if there is a bluetooth headset connected to the mobile phone
     *
     * @return true means there is a bluetooth headset connected else return
     * false
     */
    @TargetApi(14)
    private boolean isHeadsetAvailable() {
        // Below API 14 the profile state cannot be queried, so this CONNECTING default counts as
        // available and the decision falls to isBluetoothScoAvailableOffCall alone.
        int headProfileState = BluetoothProfile.STATE_CONNECTING;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            headProfileState = owner.bluetoothAdapter
                .getProfileConnectionState(BluetoothProfile.HEADSET);
        }
        if (Log.isLoggable("BTScoController", Log.DEBUG)) {
            Log.d("BTScoController", "headset connection state is "
                + headProfileState);
        }
        boolean isHeadsetAvailable = headProfileState == BluetoothProfile.STATE_CONNECTED
            || headProfileState == BluetoothProfile.STATE_CONNECTING;
        if (isHeadsetAvailable) {
            // Only asked once the profile state passed, so both conditions must hold.
            isHeadsetAvailable = audioManager
                .isBluetoothScoAvailableOffCall();
        }
        if (Log.isLoggable("BTScoController", Log.DEBUG)) {
            Log.d("BTScoController", "headset available is "
                + isHeadsetAvailable);
        }
        return isHeadsetAvailable;
    }

    @TargetApi(14)
    @Override
    public void start() {
        if (isHeadsetAvailable()) {
            BroadcastReceiver scoStateReceiver = new ScoStateReceiver(this);
            String indent = AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED;
            // Older platforms broadcast the SCO state under the earlier action name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                indent = AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED;
            }
            // registerReceiver returns the last sticky broadcast for this action, if there is one;
            // running it through onScoStateChanged picks up a link that is already connected, and
            // the timed wait below is then skipped.
            Intent sticky = owner.context.registerReceiver(scoStateReceiver,
                new IntentFilter(indent));
            if (null != sticky) {
                onScoStateChanged(sticky);
            }
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setBluetoothScoOn(true);
            audioManager.startBluetoothSco();
            synchronized (lock) {
                // A single timed wait with no loop, so an interrupt or spurious wakeup ends it
                // early; the outcome is judged only by scoReady afterwards.
                if (!scoReady) {
                    try {
                        lock.wait(3000);
                    } catch (InterruptedException e) {
                        Log.e("BTScoController", e.getMessage(), e);
                    }
                }
            }
            // Unregistered before the result is checked, so broadcasts after the timeout no longer
            // change scoReady.
            owner.context.unregisterReceiver(scoStateReceiver);

            if (Log.isLoggable("BTScoController", Log.DEBUG)) {
                Log.d("BTScoController", "ScoAvailable connected is "
                    + scoReady);
            }
            // On timeout the same three steps as stop undo the in-call mode and the SCO request.
            if (!scoReady) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            }
        }
    }

    @Override
    public void stop() {
        // Cleared so that the next start waits for a fresh connection broadcast.
        this.scoReady = false;
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
    }


}
