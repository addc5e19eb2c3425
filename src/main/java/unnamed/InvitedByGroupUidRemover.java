/*
 * When a group-info event arrives, deletes every stored invitation row whose g_uid equals that
 * group's uid. It passes the manager's change listener so observers see the removal.
 */
package unnamed;

class InvitedByGroupUidRemover implements EventListener {
   final SystemMessageManager manager;

   InvitedByGroupUidRemover(SystemMessageManager manager) {
      this.manager = manager;
   }

   @Override
   public void onEvent(String event, Object data) {
      this.deleteInvitedByGroupUid(event, (GroupInfoEvent)data);
   }

   public void deleteInvitedByGroupUid(String event, GroupInfoEvent infoEvent) {
      GroupInfo groupInfo = infoEvent.group;
      this.manager.getDb().delete("invited_message", "g_uid = ? ", new String[]{String.valueOf(groupInfo.getGroup_uid())}, this.manager.messageChangeListener);
   }
}
