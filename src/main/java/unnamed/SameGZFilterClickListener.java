/*
 * Click handler that opens the same-server contact list fragment's filter dialog through
 * openFilterDialog.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.SameGZContactListFragment;

public class SameGZFilterClickListener implements View.OnClickListener {

    final SameGZContactListFragment fragment;

    public SameGZFilterClickListener(final SameGZContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The view is not read, so any view wired to this handler opens the same dialog.
        SameGZContactListFragment.openFilterDialog(this.fragment);
    }
}
