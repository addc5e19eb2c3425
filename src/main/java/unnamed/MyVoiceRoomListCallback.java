/*
 * Ignores the result code and data and posts a my-voice-room-list update event with TextResult(0,
 * null) on every result, failures included.
 */
package unnamed;

class MyVoiceRoomListCallback implements ValueCallback2 {
    final VoiceRoomManager manager;

    MyVoiceRoomListCallback(VoiceRoomManager voiceRoomManager) {
        this.manager = voiceRoomManager;
    }

    @Override
    public void onResult(int code, Object data) {
        TextResult textResult = new TextResult(0, null);
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_UPDATE_MY_VOICE_ROOM_LIST", textResult);
    }
}
