/*
 * Click handler that closes the activity hosting the same-server contact list fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.SameGZContactListFragment;

public class SameGZBackClickListener implements View.OnClickListener {

    final SameGZContactListFragment fragment;

    public SameGZBackClickListener(final SameGZContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // finish() ends the activity directly and skips onBackPressed handling.
        this.fragment.getActivity().finish();
    }
}
