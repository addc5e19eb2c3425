/*
 * Checks the voice engine's connection status once a second while started and maps it to the room
 * status. Engine status 3 resets the retry count and sets room status 2. Any other engine status
 * counts a miss and sets status 1, or status 3 once more than 15 misses in a row have occurred.
 * Each tick posts message 4, which VoiceRoomMessageHandler routes back to tick.
 */
package unnamed;

import android.os.Message;

class VoiceEngineStatusChecker {
    private static final String TAG = VoiceEngineStatusChecker.class.getSimpleName();
    private static VoiceEngineStatusChecker instance = null;
    private static boolean idle = true;
    /**
     * Counts consecutive ticks without engine status 3. stop does not reset it, so misses from an
     * earlier run count toward the limit after a restart.
     */
    private static int retryCount = 0;

    private VoiceEngineStatusChecker() {
    }

    public static VoiceEngineStatusChecker getInstance() {
        if (instance == null) {
            synchronized (VoiceEngineStatusChecker.class) {
                if (instance == null) {
                    instance = new VoiceEngineStatusChecker();
                }
            }
        }
        return instance;
    }

    public void start() {
        if (idle) {
            idle = false;
            tick();
        }
    }

    public void tick() {
        if (!idle) {
            if (VoiceEngine.getConnectionStatus() != 3) {
                // For example, the sixteenth miss in a row gives 16 > 15, so the room status
                // becomes 3 and stays 3 on each later miss.
                long j = (long) retryCount + 1;
                retryCount = (int) j;
                if (j > 15) {
                    VoiceRoomManager.setStatus(3);
                } else {
                    VoiceRoomManager.setStatus(1);
                }
            } else {
                retryCount = 0;
                VoiceRoomManager.setStatus(2);
            }
            Message msg = Message.obtain();
            msg.what = 4;
            VoiceRoomManager.voiceHandler.sendMessageDelayed(msg, 1000);
        }
    }

    public void stop() {
        // Clears the flag and drops any message 4 already queued, so a later start begins a
        // single new polling chain.
        idle = true;
        VoiceRoomManager.voiceHandler.removeMessages(4);
    }
}
