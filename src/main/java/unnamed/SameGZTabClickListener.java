/*
 * Click handler for the first same-server tab that selects it, clears the other two tabs, stores 0
 * as the selected tab, and resets the scroll position and page counter.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.SameGZContactListFragment;

public class SameGZTabClickListener implements View.OnClickListener {

    final SameGZContactListFragment fragment;

    public SameGZTabClickListener(final SameGZContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        SameGZContactListFragment.getTabAll(this.fragment).setSelected(true);
        SameGZContactListFragment.getTabSecond(this.fragment).setSelected(false);
        SameGZContactListFragment.getTabThird(this.fragment).setSelected(false);
        // Subsequent loads pass this stored tab value to loadContactsFor.
        SameGZContactListFragment.setSelectedTab(this.fragment, 0);
        // Both resets make the next load request page 1 and scroll to the top. No load is started
        // by this handler.
        SameGZContactListFragment.setQueryType(this.fragment, 0);
        SameGZContactListFragment.setPage(this.fragment, 0);
    }
}
