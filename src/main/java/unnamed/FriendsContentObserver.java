/*
 * Receives content changes through the given Handler and, after the base handling, asks the owning
 * ContactManager to copy its pending entries.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public class FriendsContentObserver extends ContentObserver {
    final ContactManager owner;

    public FriendsContentObserver(ContactManager owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        this.owner.copyPendingEntries();
    }
}
