/*
 * Back-button handler that finishes the activity hosting the given NewFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.NewFragment;

public class NewBackClickListener implements View.OnClickListener {

    final NewFragment fragment;

    public NewBackClickListener(NewFragment newFragment) { this.fragment = newFragment; }

    @Override
    public void onClick(View v) {
        // Requires the fragment to be attached.
        fragment.getActivity().finish();
    }
}
