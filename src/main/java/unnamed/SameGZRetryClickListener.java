/*
 * Click handler that closes the filter dialog and reissues the same-server contact request for the
 * current page.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.SameGZContactListFragment;

public class SameGZRetryClickListener implements View.OnClickListener {

    final SameGZContactListFragment fragment;

    public SameGZRetryClickListener(final SameGZContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The dialog is closed before the request starts, so the filter callback's isShowing check
        // will find it closed.
        SameGZContactListFragment.getFilterDialog(this.fragment).dismiss();
        // The page is not reset here, so the request asks for getPage() + 1, the page after the
        // last successful load, using the fragment's refresh callback.
        SameGZContactListFragment.loadContactsFor(this.fragment, SameGZContactListFragment.getGame(this.fragment).getmServerID(), SameGZContactListFragment.getPage(this.fragment) + 1, 20, SameGZContactListFragment.getSelectedTab(this.fragment), SameGZContactListFragment.getRefreshCallback(this.fragment));
    }
}
