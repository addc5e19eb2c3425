package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.VRIdentityListFragment;

/**
 * The title bar's "删 除" / "完 成" action of the first-generation identity list: enters or leaves
 * edit mode.
 */
public class IdentityListDeleteClickListener implements View.OnClickListener {
    final VRIdentityListFragment fragment;

    public IdentityListDeleteClickListener(VRIdentityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VRIdentityListFragment.toggleEditMode(fragment);
    }
}
