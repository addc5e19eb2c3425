package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 *
 * A class for establishing and tearing down voice recognition sessions over
 * Bluetooth Headset.
 */
public class BluetoothScoManager {
    private static BluetoothScoManager instance;
    BluetoothAdapter bluetoothAdapter;
    private ScoState controller;
    Context context;

    public static synchronized BluetoothScoManager getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothScoManager(context);
        }
        return instance;
    }

    /**
     * The adapter is fetched on the main thread; from another thread the caller blocks until the
     * posted task finishes.
     */
    private BluetoothScoManager(Context context) {
        this.context = context.getApplicationContext();
        if (Thread.currentThread() == Looper.getMainLooper()
            .getThread()) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            AdapterInitTask task = new AdapterInitTask(this);
            handler.post(task);
            // done is checked under the task's lock, so a task that finishes before the wait
            // cannot be missed; the loop re-checks it so a spurious wakeup cannot end the wait early.
            synchronized (task) {
                while (!task.done) {
                    try {
                        task.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The headset controller needs API 11 or later and the "headset" setting; otherwise the
        // AudioManager controller is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
            && "headset"
            .equals(SettingsReader.getValue(
                "bdspeech.sco.controller",
                "audioManager"))) {
            controller = new HeadsetProfileScoController(this);
        } else {
            controller = new AudioManagerScoController(this);
        }
    }

    public void start() {
        controller.start();
    }

    public void stop() {
        controller.stop();
    }
}
