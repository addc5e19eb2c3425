/*
 * Click handler that opens MyLevelInfoActivity from the level fragment's host activity, passing
 * the key "all_level_info" to pick which info that screen shows.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.MyLevelInfoActivity;
import com.valnetec.coco.fragment.meset.MyLevelFragment;

public class AllLevelInfoClickListener implements View.OnClickListener {
    final MyLevelFragment levelFragment;

    public AllLevelInfoClickListener(MyLevelFragment levelFragment) {
        this.levelFragment = levelFragment;
    }

    @Override
    public void onClick(View view) {
        MyLevelInfoActivity.start(this.levelFragment.getActivity(), "all_level_info");
    }
}
