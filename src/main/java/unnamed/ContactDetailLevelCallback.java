/*
 * Filters the skill list returned for the contact and hands the remaining entries to the
 * fragment's list adapter. It also switches the fragment's loading view between gone and visible.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

import java.util.List;

public class ContactDetailLevelCallback extends ResultCallback3 {
    final ContactDetailFragment fragment;

    public ContactDetailLevelCallback(ContactDetailFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object results) {
        updateLevelList(resultCode, errMsg, (List) results);
    }

    public void updateLevelList(int resultCode, String errMsg, List<SkillSelf> items) {
        // A failed call or a null list returns without touching any view.
        if (resultCode != 0 || items == null) {
            return;
        }
        // The loop walks from the end, so removing index i never shifts entries that are still to
        // be checked. The caller's list is changed in place.
        int i = items.size() - 1;
        while (i >= 0) {
            SkillSelf item = items.get(i);
            // An entry is kept only when both level and sub-level are above zero. For example,
            // level 2 with sub-level 0 is removed.
            if (item.getLevel() > 0 && item.getSubLevel() > 0) {
                i--;
            } else {
                items.remove(i);
                i--;
            }
        }
        // An empty result hides the view and leaves the adapter's items unchanged.
        if (items.isEmpty()) {
            ContactDetailFragment.getLoadingView(this.fragment).setVisibility(View.GONE);
            return;
        }
        ContactDetailFragment.getLoadingView(this.fragment).setVisibility(View.VISIBLE);
        ContactDetailFragment.getListAdapter(this.fragment).setItems(items);
    }
}
