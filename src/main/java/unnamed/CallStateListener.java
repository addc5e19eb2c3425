package unnamed;

import android.telephony.PhoneStateListener;

class CallStateListener extends PhoneStateListener {
    final VoiceRoomManager manager;

    CallStateListener(VoiceRoomManager voiceRoomManager) {
        super();
        this.manager = voiceRoomManager;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Values follow TelephonyManager: 0 idle, 1 ringing, 2 offhook. Any other state is
        // ignored.
        switch (state) {
            case 0:
                Logger2.debug("VoiceRoomManager", "extra state idle");
                this.manager.onCallHungOff2();
                return;
            case 1:
                Logger2.debug("VoiceRoomManager", "extra state ringing");
                this.manager.onCallReceived2();
                return;
            case 2:
                Logger2.debug("VoiceRoomManager", "extra state offhook");
                this.manager.onCallOut2();
                return;
            default:
                return;
        }
    }
}
