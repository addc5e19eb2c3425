/*
 * Back-button handler for BlackListFragment; each click calls the hosting activity's
 * onBackPressed, so the activity's normal back behaviour applies.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.BlackListFragment;

public class BlackListBackClickListener implements View.OnClickListener {

    final BlackListFragment fragment;

    public BlackListBackClickListener(BlackListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
