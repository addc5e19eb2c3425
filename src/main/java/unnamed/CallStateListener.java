/*
 * Passes telephony call-state changes to the shared VoiceRoomManager. Idle, ringing and off-hook
 * each write a debug line and call one matching manager hook, so the voice room can react when a
 * phone call starts or ends.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final VoiceRoomManager manager;

    CallStateListener(VoiceRoomManager voiceRoomManager) {
        super();
        this.manager = voiceRoomManager;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Any other state is ignored.
        switch (state) {
            // Idle means no call is active. This hook therefore runs whenever the state returns to
            // idle, not only after a hang-up.
            case TelephonyManager.CALL_STATE_IDLE:
                Logger2.debug("VoiceRoomManager", "extra state idle");
                this.manager.onCallHungOff2();
                return;
            case TelephonyManager.CALL_STATE_RINGING:
                Logger2.debug("VoiceRoomManager", "extra state ringing");
                this.manager.onCallReceived2();
                return;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Logger2.debug("VoiceRoomManager", "extra state offhook");
                this.manager.onCallOut2();
                return;
            default:
                return;
        }
    }
}
