package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.GroupCardFragment;

/**
 * Title bar back on the group card: leaves the card as the back key would.
 */
public class BackClickListener3 implements View.OnClickListener {
    final GroupCardFragment fragment;

    public BackClickListener3(GroupCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
