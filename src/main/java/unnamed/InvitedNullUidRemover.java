/*
 * On an event, deletes invitation rows whose g_uid equals String.valueOf of the event object
 * itself; no change listener is passed to this delete.
 */
package unnamed;

class InvitedNullUidRemover implements EventListener {
   final SystemMessageManager manager;

   InvitedNullUidRemover(SystemMessageManager manager) {
      this.manager = manager;
   }

   @Override
   public void onEvent(String event, Object data) {
      this.deleteInvitedNullUid(event, (NullUidEvent)data);
   }

   public void deleteInvitedNullUid(String event, NullUidEvent uidEvent) {
      this.manager.getDb().delete("invited_message", "g_uid = ? ", new String[]{String.valueOf(uidEvent)}, null);
   }
}
