/*
 * Opens the nickname editor from the profile screen, setting the profile fragment's callback as
 * its listener before the fragment shows it.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.NickNameFragment;
import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;

public class NickNameClickListener implements View.OnClickListener {

    final SelfProfileUpdateFragment owner;

    public NickNameClickListener(SelfProfileUpdateFragment that) {
        this.owner = that;
    }

    @Override
    public void onClick(final View v) {
        NickNameFragment fragment = NickNameFragment.newInstance();
        // This is the same callback the description and zone editors get, so one refresh path
        // serves all three.
        fragment.setListener(SelfProfileUpdateFragment.getProfileCallback(owner));
        SelfProfileUpdateFragment.showNickNameFragment(owner, fragment);
    }

}
