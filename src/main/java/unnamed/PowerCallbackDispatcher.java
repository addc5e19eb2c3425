package unnamed;

import android.os.Message;

import java.util.HashSet;
import java.util.Set;

/**
 * Polls the voice engine's power level every 200 ms while started and passes each reading to every
 * registered IntCallback. The polling runs as a chain: dispatchPower sends message 2 to
 * VoiceRoomManager.voiceHandler, whose handler calls dispatchPower again. The chain continues
 * until stop sets idle and removes the pending message 2. The instance, flag and callback set are
 * static and shared by all callers.
 */
class PowerCallbackDispatcher {
    private static final String TAG = PowerCallbackDispatcher.class.getSimpleName();
    private static PowerCallbackDispatcher instance = null;
    /**
     * True while no chain is running. start begins a chain only from idle, so repeated starts do
     * not stack parallel chains.
     */
    private static boolean idle = true;
    private static Set<IntCallback> callbacks = null;

    private PowerCallbackDispatcher() {
    }

    public static PowerCallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (PowerCallbackDispatcher.class) {
                if (instance == null) {
                    instance = new PowerCallbackDispatcher();
                    // The set is created together with the instance, so callers that reach add or
                    // remove through getInstance find it already created.
                    callbacks = new HashSet();
                }
            }
        }
        return instance;
    }

    public void start() {
        if (idle) {
            idle = false;
            dispatchPower();
        }
    }

    public void addPowerCallback(IntCallback callback) {
        if (callback == null) {
            Logger2.info(TAG, "get power callback must not be null.");
            return;
        }
        boolean result;
        synchronized (PowerCallbackDispatcher.class) {
            // HashSet.add returns false for a callback that is already present, so duplicates are
            // logged and not registered twice.
            result = callbacks.add(callback);
        }
        if (!result) {
            Logger2.info(TAG, "get power callback already exists.");
        } else {
            Logger2.info(TAG, "get power callback registered.");
        }
    }

    public void removePowerCallback(IntCallback callback) {
        if (callback == null) {
            Logger2.info(TAG, "get power callback must not be null.");
            return;
        }
        boolean result;
        synchronized (PowerCallbackDispatcher.class) {
            result = callbacks.remove(callback);
        }
        if (!result) {
            Logger2.info(TAG, "get power callback already not exists.");
        } else {
            Logger2.info(TAG, "get power callback unregistered.");
        }
    }

    public void dispatchPower() {
        if (!idle) {
            int power = VoiceEngine.getPower();
            // Callbacks run inside the class lock, so add and remove called from other threads
            // wait until the dispatch loop ends.
            synchronized (PowerCallbackDispatcher.class) {
                if (callbacks != null) {
                    for (IntCallback callback : callbacks) {
                        callback.accept(power);
                    }
                }
            }
            // Message 2 is routed by VoiceRoomMessageHandler back to dispatchPower after 200 ms,
            // which continues the chain.
            Message msg = Message.obtain();
            msg.what = 2;
            VoiceRoomManager.voiceHandler.sendMessageDelayed(msg, 200L);
        }
    }

    public void stop() {
        // Setting idle makes any later dispatchPower call do nothing, and removing the queued
        // message 2 cancels the next tick.
        idle = true;
        VoiceRoomManager.voiceHandler.removeMessages(2);
    }
}
