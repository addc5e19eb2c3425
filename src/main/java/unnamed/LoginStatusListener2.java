/*
 * Responds to login-status events for the voice room. Status 2 tries to rejoin the team whose id
 * is held in the manager's room info, and ReconnectCallback logs the outcome. Any other status
 * checks the value from manager.getVersionCode(): if it is 2, the room status is set to 1 and
 * message 10 is rescheduled on the voice handler 15 seconds out. When message 10 runs,
 * VoiceRoomMessageHandler sets status 3 unless a new open has removed it first.
 */
package unnamed;

import android.text.TextUtils;

class LoginStatusListener2 implements EventListener {
    final VoiceRoomManager manager;

    LoginStatusListener2(VoiceRoomManager voiceRoomManager) {
        this.manager = voiceRoomManager;
    }

    @Override
    public void onEvent(String eventName, Object params) {
        onLoginStatusChanged(eventName, (LoginStatusEvent) params);
    }

    public void onLoginStatusChanged(String tag, LoginStatusEvent event) {
        int status = this.manager.getVersionCode();
        Logger2.debug("VoiceRoomManager", "loginStatusListener voice room status = " + status + " login status = " + String.valueOf(event.status));
        switch (event.status.intValue()) {
            case 2:
                String teamId = this.manager.roomInfo.getRid();
                Logger2.debug("VoiceRoomManager", "loginStatusListener teamId = " + teamId);
                // A null or empty team id means there is no room to rejoin, so nothing happens.
                if (!TextUtils.isEmpty(teamId)) {
                    this.manager.fetchNamedPair(teamId, (String) null, new ReconnectCallback(this, this));
                    return;
                }
                return;
            default:
                if (status == 2) {
                    VoiceRoomManager.setStatus(1);
                    // Removing first leaves only one message 10 pending, and each such event
                    // restarts the 15000 ms countdown.
                    VoiceRoomManager.voiceHandler.removeMessages(10);
                    VoiceRoomManager.voiceHandler.sendEmptyMessageDelayed(10, 15000);
                    return;
                }
                return;
        }
    }
}
