package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device location SDK's client (outside code that can't be had). No location is
 * ever obtained: start and stop only flip the started flag, and registered listeners are never
 * called, as on a device where location is not granted.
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
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
