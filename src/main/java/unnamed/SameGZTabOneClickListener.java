/*
 * Click handler for the second same-server tab that selects it, clears the other two tabs, stores
 * 1 as the selected tab, and resets the scroll position and page counter.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.SameGZContactListFragment;

public class SameGZTabOneClickListener implements View.OnClickListener {

    final SameGZContactListFragment fragment;

    public SameGZTabOneClickListener(final SameGZContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        SameGZContactListFragment.getTabAll(this.fragment).setSelected(false);
        SameGZContactListFragment.getTabSecond(this.fragment).setSelected(true);
        SameGZContactListFragment.getTabThird(this.fragment).setSelected(false);
        // This stored value is what later calls to loadContactsFor pass as the tab.
        SameGZContactListFragment.setSelectedTab(this.fragment, 1);
        // After these resets the next load asks for page 0 + 1 = 1. This handler does not start
        // that load itself.
        SameGZContactListFragment.setQueryType(this.fragment, 0);
        SameGZContactListFragment.setPage(this.fragment, 0);
    }
}
