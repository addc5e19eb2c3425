/*
 * Replaces the owner's pendingEntries with a received friend list while holding the owner's
 * pendingLock. The result code and message are not checked, so the list is copied whatever the
 * code says.
 */
package unnamed;

import java.util.List;

class FriendListCallback extends ResultCallback3 {
    final ContactManager owner;

    FriendListCallback(ContactManager owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        replaceFriendList(code, msg, (List) data);
    }

    public void replaceFriendList(int rstCode, String msg, List<LocalAddressContact> list) {
        synchronized (this.owner.pendingLock) {
            this.owner.pendingEntries.clear();
            this.owner.pendingEntries.addAll(list);
        }
    }
}
