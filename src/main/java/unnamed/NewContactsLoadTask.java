/*
 * Loads a NewFragment's three contact lists and shows them in its expandable list. doInBackground
 * reads the friend, recommendation and system-message lists from CartApi off the main thread and
 * stores them on the fragment. onPostExecute then runs on the main thread and either shows the
 * empty view, or builds one group per non-empty list, passes the groups to the adapter and expands
 * each group.
 */
package unnamed;

import com.valnetec.coco.R;

import android.os.AsyncTask;
import android.view.View;

import com.valnetec.coco.fragment.contact.NewFragment;

/**
 * 加载联系人
 */
public class NewContactsLoadTask extends AsyncTask<Void, Void, Void> {

    final NewFragment fragment;

    public NewContactsLoadTask(NewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadContacts(params);
    }

    protected Void loadContacts(Void[] params) {
        // Each list comes from a separate CartApi call and is stored as returned; showContacts
        // handles null lists later.
        NewFragment.setFriendList(fragment, ServiceLocator2.getService(CartApi.class).getCartItems());
        NewFragment.setRecommendList(fragment, ServiceLocator2.getService(CartApi.class).getCartTotal());
        NewFragment.setSystemMessageList(fragment, ServiceLocator2.getService(CartApi.class).getSavedCart());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        showContacts(result);
    }

    @SuppressWarnings("UnusedParameters")
    protected void showContacts(Void result) {
        // && binds tighter than ||, so the three list checks form one group: the empty view is
        // shown when all three lists are null or empty, when the fragment has no activity, or when
        // it has no expandable list view.
        if ((NewFragment.getFriendList(fragment) == null || NewFragment.getFriendList(fragment).size() <= 0)
                && (NewFragment.getRecommendList(fragment) == null || NewFragment.getRecommendList(fragment).size() <= 0)
                && (NewFragment.getSystemMessageList(fragment) == null || NewFragment.getSystemMessageList(fragment).size() <= 0)
                || fragment.getActivity() == null || NewFragment.getExpandableListView(fragment) == null) {
            NewFragment.getExpandableListView(fragment).setVisibility(View.GONE);
            NewFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
        } else {
            NewFragment.getEmptyView(fragment).setVisibility(View.GONE);
            NewFragment.getExpandableListView(fragment).setVisibility(View.VISIBLE);
            // Groups and the name-to-list map are cleared first, so a reload replaces the earlier
            // contents instead of adding to them.
            NewFragment.getGroupNames(fragment).clear();
            NewFragment.getContactMap(fragment).clear();

            // Groups always appear in the order friends, recommendations, system messages, and
            // only for lists with entries. Example: 2 friends, no recommendations and 1 system
            // message give two groups.
            if (NewFragment.getFriendList(fragment) != null && NewFragment.getFriendList(fragment).size() > 0) {
                NewFragment.getGroupNames(fragment).add(fragment.getActivity().getString(R.string.new_item_friend));
                NewFragment.getContactMap(fragment).put(fragment.getActivity().getString(R.string.new_item_friend), NewFragment.getFriendList(fragment));
            }

            if (NewFragment.getRecommendList(fragment) != null && NewFragment.getRecommendList(fragment).size() > 0) {
                NewFragment.getGroupNames(fragment).add(fragment.getActivity().getString(R.string.new_item_recommendation));
                NewFragment.getContactMap(fragment).put(fragment.getActivity().getString(R.string.new_item_recommendation),
                        NewFragment.getRecommendList(fragment));
            }

            if (NewFragment.getSystemMessageList(fragment) != null && NewFragment.getSystemMessageList(fragment).size() > 0) {
                NewFragment.getGroupNames(fragment).add(fragment.getActivity().getString(R.string.new_item_system_msg));
                NewFragment.getContactMap(fragment).put(fragment.getActivity().getString(R.string.new_item_system_msg),
                        NewFragment.getSystemMessageList(fragment));
            }

            // The adapter receives the fragment's shared collections and is then notified so the
            // list redraws.
            NewFragment.getAdapter(fragment).setGroups(NewFragment.getGroupNames(fragment));
            NewFragment.getAdapter(fragment).setChildren(NewFragment.getContactMap(fragment));
            NewFragment.getAdapter(fragment).notifyDataSetChanged();

            // Expands each group, from index 0 up to the group count.
            for (int index = 0; index < NewFragment.getGroupNames(fragment).size(); ++index) {
                NewFragment.getExpandableListView(fragment).expandGroup(index);
            }

            // dataLoaded makes this block run once per fragment: the first successful display
            // calls clearCart and then refreshContacts.
            if (!fragment.dataLoaded) {
                fragment.dataLoaded = true;
                ServiceLocator2.getService(CartApi.class).clearCart();
                fragment.refreshContacts();
            }
        }
    }
}
