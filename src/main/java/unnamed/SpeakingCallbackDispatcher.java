/*
 * Polls the voice engine every 300 ms for the list of currently speaking connections and hands
 * each list to every registered IdListCallback. dispatchSpeaking schedules message 3 on
 * VoiceRoomManager.voiceHandler, whose handler calls dispatchSpeaking again. One start therefore
 * runs a chain until stop sets idle and removes the pending message 3. The singleton and its
 * callback set are static and are created together in getInstance.
 */
package unnamed;

import android.os.Message;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class SpeakingCallbackDispatcher {
    private static final String TAG = SpeakingCallbackDispatcher.class.getSimpleName();
    private static SpeakingCallbackDispatcher instance = null;
    /**
     * True while no chain runs. start checks this flag, so a second start does not add a parallel
     * chain.
     */
    private static boolean idle = true;
    private static Set<IdListCallback> callbacks = null;
    private static List<Integer> lastSpeakingList = null;

    private SpeakingCallbackDispatcher() {
    }

    public static SpeakingCallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (SpeakingCallbackDispatcher.class) {
                if (instance == null) {
                    instance = new SpeakingCallbackDispatcher();
                    callbacks = new HashSet();
                }
            }
        }
        return instance;
    }

    public void start() {
        if (idle) {
            idle = false;
            dispatchSpeaking();
        }
    }

    public void addSpeakingCallback(IdListCallback callback) {
        if (callback == null) {
            Logger2.info(TAG, "get speaking callback must not be null.");
            return;
        }
        boolean result;
        // Locks on IdListCallback.class, the same object dispatchSpeaking locks, so registration
        // waits for a running dispatch loop to finish.
        synchronized (IdListCallback.class) {
            // A duplicate add returns false from the HashSet and is only logged.
            result = callbacks.add(callback);
        }
        if (!result) {
            Logger2.info(TAG, "get speaking callback already exists.");
        } else {
            Logger2.info(TAG, "get speaking callback registered.");
        }
    }

    public void removeSpeakingCallback(IdListCallback callback) {
        if (callback == null) {
            Logger2.info(TAG, "get speaking callback must not be null.");
            return;
        }
        boolean result;
        synchronized (IdListCallback.class) {
            result = callbacks.remove(callback);
        }
        if (!result) {
            Logger2.info(TAG, "get speaking callback already not exists.");
        } else {
            Logger2.info(TAG, "get speaking callback unregistered.");
        }
    }

    public void dispatchSpeaking() {
        if (!idle) {
            List<Integer> ret = VoiceEngine.getSpeakingConnections();
            // Each list is logged only when VoiceEngine.enabled is set, but it is passed to
            // callbacks either way.
            if (VoiceEngine.enabled) {
                Logger2.verbose(TAG, "getSpeakingOnce()，get speaking list ret=%s", ret);
            }
            synchronized (IdListCallback.class) {
                if (callbacks != null) {
                    for (IdListCallback callback : callbacks) {
                        // Every callback receives the same list object from a single engine call.
                        callback.accept(ret);
                    }
                }
            }
            // Message 3 is routed by VoiceRoomMessageHandler back to dispatchSpeaking after 300
            // ms.
            Message msg = Message.obtain();
            msg.what = 3;
            VoiceRoomManager.voiceHandler.sendMessageDelayed(msg, 300L);
        }
    }

    public void stop() {
        // Setting idle makes any later dispatchSpeaking call do nothing, and removing message 3
        // cancels the pending tick.
        idle = true;
        VoiceRoomManager.voiceHandler.removeMessages(3);
    }
}
