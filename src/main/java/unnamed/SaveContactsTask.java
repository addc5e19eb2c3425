/*
 * Background task that writes a NewFragment's friend, recommendation and system-message lists
 * through CartApi's addCartItems. It reads the same fragment lists that NewContactsLoadTask fills.
 */
package unnamed;

import android.os.AsyncTask;

import com.valnetec.coco.fragment.contact.NewFragment;

public class SaveContactsTask extends AsyncTask<Void, Void, Void> {

    final NewFragment fragment;

    public SaveContactsTask(NewFragment newFragment) { this.fragment = newFragment; }

    @Override
    protected Void doInBackground(Void... params) {
        return saveContacts(params);
    }

    @SuppressWarnings("UnusedParameters")
    protected Void saveContacts(Void[] params) {
        // The three calls run in this order on the worker thread, and each passes whatever the
        // fragment holds at that moment.
        ServiceLocator2.getService(CartApi.class).addCartItems(NewFragment.getFriendList(fragment));
        ServiceLocator2.getService(CartApi.class).addCartItems(NewFragment.getRecommendList(fragment));
        ServiceLocator2.getService(CartApi.class).addCartItems(NewFragment.getSystemMessageList(fragment));
        return null;
    }
}
