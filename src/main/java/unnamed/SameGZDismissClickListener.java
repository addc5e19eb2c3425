/*
 * Click handler that dismisses the same-server contact list fragment's filter dialog.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.SameGZContactListFragment;

public class SameGZDismissClickListener implements View.OnClickListener {

    final SameGZContactListFragment fragment;

    public SameGZDismissClickListener(final SameGZContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The dialog is dismissed without an isShowing check, unlike the filter callback.
        SameGZContactListFragment.getFilterDialog(this.fragment).dismiss();
    }
}
