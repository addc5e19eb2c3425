/*
 * Click handler for the level screen's back control that finishes the host activity outright
 * instead of going through back-press handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.MyLevelFragment;

public class LevelBackListener implements View.OnClickListener {
    final MyLevelFragment levelFragment;

    public LevelBackListener(MyLevelFragment levelFragment) {
        this.levelFragment = levelFragment;
    }

    @Override
    public void onClick(View view) {
        this.levelFragment.getActivity().finish();
    }
}
