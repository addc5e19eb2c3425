/*
 * Pushes the zone picker over the profile screen. The profile fragment's callback becomes the
 * picker's zone callback, so a successful location save refreshes the profile.
 */
package unnamed;

import com.valnetec.coco.R;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valnetec.coco.fragment.meset.SelectZoneFragment;
import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;

public class ZoneSelectClickListener implements View.OnClickListener {

    final SelfProfileUpdateFragment owner;

    public ZoneSelectClickListener(SelfProfileUpdateFragment that) {
        this.owner = that;
    }

    @Override
    public void onClick(final View v) {
        SelectZoneFragment fragment = SelectZoneFragment.newInstance();
        fragment.setZoneCallback(SelfProfileUpdateFragment.getProfileCallback(owner));
        FragmentTransaction trans = owner.getActivity().getSupportFragmentManager()
                .beginTransaction();
        // Adding to the back stack lets Back pop the picker and return to the profile screen.
        trans.addToBackStack(null);
        // Four animations: enter and exit for the push, then enter and exit played when the back
        // stack pops.
        trans.setCustomAnimations(R.anim.tran_in_right_to_left, R.anim.tran_out_right_to_left,
                R.anim.tran_in_left_to_right, R.anim.tran_out_left_to_right);
        // add is used, not replace, so the profile fragment stays underneath.
        trans.add(R.id.layout_fragment_base, fragment).commit();
    }

}
