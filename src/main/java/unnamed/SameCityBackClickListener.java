/*
 * Back-button handler that finishes the activity hosting the given SameCityContactFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.SameCityContactFragment;

public class SameCityBackClickListener implements View.OnClickListener {

    final SameCityContactFragment fragment;

    public SameCityBackClickListener(SameCityContactFragment sameCityContactFragment) {
        this.fragment = sameCityContactFragment;
    }

    @Override
    public void onClick(View v) {
        // Requires the fragment to still be attached.
        fragment.getActivity().finish();
    }
}
