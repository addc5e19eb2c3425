/*
 * On any event, asks the system-message manager for recent system messages using the version
 * stored in preferences. The cast still requires an IndexedValue payload, but the event name and
 * payload are otherwise ignored.
 */
package unnamed;

import com.valnetec.core.CocoCoreApplication;

class GroupUnreadRefresher implements EventListener {
   final SystemMessageManager manager;

   GroupUnreadRefresher(SystemMessageManager manager) {
      this.manager = manager;
   }

   @Override
   public void onEvent(String event, Object data) {
      this.refreshGroupUnread(event, (IndexedValue)data);
   }

   public void refreshGroupUnread(String event, IndexedValue value) {
      this.manager.getRecentSysmsg(PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getSysMsgVersion(), null);
   }
}
