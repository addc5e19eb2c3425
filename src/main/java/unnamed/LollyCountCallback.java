/*
 * Result callback that posts an anchor lolly-count update event. It posts only on code 0, while
 * the manager is online and its anchorUid still equals the id captured when this callback was
 * created.
 */
package unnamed;

class LollyCountCallback extends ResultCallback3 {
    final VoiceRoomManager manager;
    final int roomId;

    LollyCountCallback(VoiceRoomManager voiceRoomManager, Object owner, int i) {
        super(owner);
        this.manager = voiceRoomManager;
        this.roomId = i;
    }

    @Override
    public void onResult(int code, String reason, Object object) {
        // The check runs when the result arrives, so replies that come after the anchor changed or
        // the room went offline post nothing.
        if (code == 0 && this.manager.isOnline() && this.manager.anchorUid == this.roomId) {
            EventManager.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VOICE_ROOM_ANCHOR_LOLLY_COUNT_UPDATE", new IndexedValue());
        }
    }
}
