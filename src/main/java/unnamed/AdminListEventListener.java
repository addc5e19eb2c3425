/*
 * Reloads a VRIdentityListFragment's members when a change event carries an admin list update. The
 * event payload is an IndexedValue whose value is read as a Map.
 */
package unnamed;

import com.valnetec.common.room.VRIdentityListFragment;

import java.util.Map;

public class AdminListEventListener implements EventListener {

    final VRIdentityListFragment fragment;

    public AdminListEventListener(VRIdentityListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        onAdminListChanged(eventName, (IndexedValue) data);
    }

    public void onAdminListChanged(String event, IndexedValue indexedValue) {
        if (indexedValue != null && indexedValue.value != null) {
            // Only a map holding the key "admin_uid_list" triggers a reload; any other change, or
            // a null value, is ignored.
            if (((Map) indexedValue.value).containsKey("admin_uid_list")) {
                VRIdentityListFragment.reloadMembers(fragment);
                VRIdentityListFragment.loadMembers(fragment);
            }
        }
    }

}
