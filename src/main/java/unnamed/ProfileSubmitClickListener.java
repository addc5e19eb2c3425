package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;

public class ProfileSubmitClickListener implements View.OnClickListener {

    final SelfProfileUpdateFragment owner;

    public ProfileSubmitClickListener(SelfProfileUpdateFragment that) {
        this.owner = that;
    }

    @Override
    public void onClick(final View v) {
        // All saving logic lives in the fragment; this click only starts it.
        SelfProfileUpdateFragment.saveProfile(owner);
    }

}
