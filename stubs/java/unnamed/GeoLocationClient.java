package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device location SDK's client (outside code that can't be had). No location is
 * ever obtained: as on a device where location is turned off, each start answers the registered
 * listeners on the main thread with a result that holds no location (no address, 0, 0).
 */
public class GeoLocationClient {

    private final List<OnLocationResultListener> listeners = new ArrayList<>();
    private GeoLocationOption option;
    private boolean started;

    public GeoLocationClient(Context context) {
    }

    public void setLocOption(GeoLocationOption option) {
        this.option = option;
    }

    public void registerLocationListener(OnLocationResultListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterLocationListener(OnLocationResultListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            // the listeners stop the client and unregister themselves when answered
            for (OnLocationResultListener listener : new ArrayList<>(listeners)) {
                listener.onLocationReceived(new LocationData());
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
