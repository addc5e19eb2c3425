/*
 * Click handler for the level-info screen's back control that finishes the host activity outright
 * instead of going through back-press handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.MyLevelInfoFragment;

public class LevelInfoBackListener implements View.OnClickListener {
    final MyLevelInfoFragment levelInfoFragment;

    public LevelInfoBackListener(MyLevelInfoFragment levelInfoFragment) {
        this.levelInfoFragment = levelInfoFragment;
    }

    @Override
    public void onClick(View view) {
        this.levelInfoFragment.getActivity().finish();
    }
}
