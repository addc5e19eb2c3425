/*
 * Any event, whatever its name or payload, makes the manager fetch entries into a
 * GroupMemberCallback owned by this listener.
 */
package unnamed;

class VoiceRoomEventListener3 implements EventListener {
   final VoiceRoomManager manager;

   VoiceRoomEventListener3(VoiceRoomManager manager) {
      this.manager = manager;
   }

   @Override
   public void onEvent(String event, Object data) {
      this.manager.fetchEntries(new GroupMemberCallback(this, this));
   }
}
