package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.util.Log;

/**
 *
 * HeadsetProfileScoController start/stop sco connection by
 * {@link BluetoothHeadset#startVoiceRecognition(BluetoothDevice)} and
 * {@link BluetoothHeadset#stopVoiceRecognition(BluetoothDevice)}.It receives
 * {@link BluetoothHeadset#ACTION_AUDIO_STATE_CHANGED} to know if sco is
 * connected.
 */
@TargetApi(11)
class HeadsetProfileScoController extends ScoState {
    /**
     * Status values: 0 idle, 1 proxy pending, 2 proxy ready, 3 proxy failed, 4 starting, 5
     * connected, 6 start failed, 7 stop requested while pending.
     */
    int status = 0;
    BluetoothHeadset headset;
    byte[] lock = new byte[0];
    private long timeout = 3000;
    private BroadcastReceiver audioStateReceiver = new ScoStateReceiver2(this);
    private BluetoothProfile.ServiceListener profileListener = new HeadsetServiceListener(
        this);
    BluetoothDevice device;
    final BluetoothScoManager owner;


    HeadsetProfileScoController(BluetoothScoManager owner3) {
        super(owner3);
        this.owner=owner3;
    }

    @Override
    public void start() {
        synchronized (lock) {
            if (status == 0) {
                // The 3000 ms budget is shared between both waits below, since waitForStatus
                // subtracts the time used.
                timeout = 3000;
                setStatus(1);
                boolean success = owner.bluetoothAdapter.getProfileProxy(
                    owner.context, profileListener,
                    BluetoothProfile.HEADSET);
                if (!success) {
                    if (Log.isLoggable("BTScoController", Log.DEBUG)) {
                        Log.d("BTScoController", "get headset error");
                    }
                    setStatus(3);
                }

                // Continues only if the proxy callback moved status from 1 to 2; failure, stop (7)
                // or timeout resets to 0.
                if (waitForStatus(1,
                    2)) {
                    IntentFilter stateFilter = new IntentFilter(
                        BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
                    owner.context.registerReceiver(audioStateReceiver,
                        stateFilter);
                    setStatus(4);
                    success = headset.startVoiceRecognition(device);
                    if (!success) {
                        setStatus(6);
                    }

                    // Anything other than reaching 5 within the remaining budget stops recognition
                    // and closes the proxy.
                    if (!waitForStatus(4,
                        5)) {
                        if (headset != null) {
                            headset.stopVoiceRecognition(device);
                            owner.bluetoothAdapter.closeProfileProxy(
                                BluetoothProfile.HEADSET, headset);
                        }
                        setStatus(0);
                    }

                    owner.context.unregisterReceiver(audioStateReceiver);
                } else {
                    if (headset != null) {
                        owner.bluetoothAdapter.closeProfileProxy(
                            BluetoothProfile.HEADSET, headset);
                    }
                    setStatus(0);
                }
            }
        }
    }

    /**
     * setStatus update the status and notify all threads that wait for this.
     *
     * @param status the new status
     */
    final void setStatus(int status) {
        if (Log.isLoggable("BTScoController", Log.DEBUG)) {
            Log.d("BTScoController",
                String.format("update status current status is %1$d,status is %2$d",
                    this.status, status));
        }
        synchronized (lock) {
            this.status = status;
            lock.notifyAll();
        }
    }

    /**
     * waitForStatus waits for the new status update and returns true if new
     * status after update change equals to updateStatus else return false.
     *
     * @param currentStatus when currentStatus equal the status and timeout >0 call
     *                      {@link Object#wait(long)}
     * @param updateStatus  after {@link Object#wait(long)} method return check if
     *                      the status match the "updateStatus.If not match return
     *                      false true otherwise"
     * @return true if status equal to updateStatus else return false
     */
    private boolean waitForStatus(int currentStatus, int updateStatus) {
        synchronized (lock) {
            long start = 0;
            // Loops while status is unchanged, deducting elapsed milliseconds so spurious wakeups
            // do not extend the total wait.
            while (status == currentStatus && timeout > 0) {
                start = System.nanoTime();
                try {
                    lock.wait(timeout);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                long end = System.nanoTime();
                timeout -= ((end - start) / (1000 * 1000));
            }
            boolean result = status == updateStatus;
            return result;
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (status == 4
                || status == 5) {
                if (headset != null) {
                    headset.stopVoiceRecognition(device);
                    owner.bluetoothAdapter.closeProfileProxy(
                        BluetoothProfile.HEADSET, headset);
                }
                setStatus(0);
            } else if (status == 1) {
                setStatus(7);
            }
        }
    }


}
