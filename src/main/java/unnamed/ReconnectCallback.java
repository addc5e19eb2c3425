/*
 * Logs the outcome of a voice team reconnect started by LoginStatusListener2. Code 0 logs a
 * success warning; any other code logs the room info, code and reason. No further action is taken
 * on failure.
 */
package unnamed;

class ReconnectCallback extends ResultCallback3 {
    final LoginStatusListener2 listener;

    ReconnectCallback(LoginStatusListener2 loginStatusListener2, Object owner) {
        super(owner);
        this.listener = loginStatusListener2;
    }

    @Override
    public void onResult(int code, String reason, Object object) {
        // A null result object passes the cast unchanged and is printed as null in the failure
        // log.
        onReconnectTeamResult(code, reason, (VoiceRoomInfo) object);
    }

    public void onReconnectTeamResult(int code, String reason, VoiceRoomInfo voiceRoomInfo) {
        if (code == 0) {
            Logger2.warn("VoiceRoomManager", "reconnect voice team success");
        } else {
            Logger2.warn("VoiceRoomManager", "reconnect voice team fail VoiceRoomInfo = " + voiceRoomInfo + " code = " + code + " msg = " + reason);
        }
    }
}
