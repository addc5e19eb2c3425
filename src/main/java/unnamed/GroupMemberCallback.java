/*
 * Bridges the untyped result callback to a typed member-list form: onResult casts the payload to a
 * List and forwards it to onGroupMembers, whose body here does nothing.
 */
package unnamed;

import java.util.List;

class GroupMemberCallback extends ResultCallback3 {
   final VoiceRoomEventListener3 listener;

   GroupMemberCallback(VoiceRoomEventListener3 listener, Object owner) {
      super(owner);
      this.listener = listener;
   }

   @Override
   public void onResult(int code, String message, Object data) {
      this.onGroupMembers(code, message, (List)data);
   }

   public void onGroupMembers(int code, String message, List<GridCell> members) {
   }
}
