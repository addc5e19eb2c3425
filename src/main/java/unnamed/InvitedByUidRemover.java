/*
 * On a disband event, deletes all stored invitation rows whose g_uid equals the event's groupId
 * and notifies the manager's change listener of the deletion.
 */
package unnamed;

class InvitedByUidRemover implements EventListener {
   final SystemMessageManager manager;

   InvitedByUidRemover(SystemMessageManager manager) {
      this.manager = manager;
   }

   @Override
   public void onEvent(String event, Object data) {
      this.deleteInvitedByUid(event, (GroupDisbandEvent)data);
   }

   public void deleteInvitedByUid(String event, GroupDisbandEvent disbandEvent) {
      this.manager.getDb().delete("invited_message", "g_uid = ? ", new String[]{String.valueOf(disbandEvent.groupId)}, this.manager.messageChangeListener);
   }
}
