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
        // The avatar row: picks a new avatar (the fragment crops and uploads it).
        SelfProfileUpdateFragment.launchImageChooser(owner);
    }

}
