/*
 * Back-button handler that finishes the activity hosting the given SameGameContactFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.SameGameContactFragment;

public class SameGameBackClickListener implements View.OnClickListener {

    final SameGameContactFragment fragment;

    public SameGameBackClickListener(SameGameContactFragment sameGameContactFragment) { this.fragment = sameGameContactFragment; }

    @Override
    public void onClick(View v) {
        // The fragment must be attached when clicked.
        fragment.getActivity().finish();
    }
}
