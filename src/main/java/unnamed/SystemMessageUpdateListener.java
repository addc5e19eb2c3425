/*
 * Whatever code and value arrive, broadcasts a system-message-update event with an empty payload,
 * then asks the manager to sync recent messages.
 */
package unnamed;

class SystemMessageUpdateListener implements ValueCallback2<Long> {
   final SystemMessageManager manager;

   SystemMessageUpdateListener(SystemMessageManager manager) {
      this.manager = manager;
   }

   @Override
   public void onResult(int code, Long value) {
      MessageEvent2 event = new MessageEvent2(0, null);
      EventManager.getInstance().post("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_SYSTEM_MESSAGE_UPDATE", event);
      this.manager.syncRecentMessages();
   }
}
