/*
 * Click handler that opens MyLevelInfoActivity from the level fragment's host activity, passing
 * the key "get_experience_value" to pick which info that screen shows.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.MyLevelInfoActivity;
import com.valnetec.coco.fragment.meset.MyLevelFragment;

public class ExperienceClickListener implements View.OnClickListener {
    final MyLevelFragment levelFragment;

    public ExperienceClickListener(MyLevelFragment levelFragment) {
        this.levelFragment = levelFragment;
    }

    @Override
    public void onClick(View view) {
        MyLevelInfoActivity.start(this.levelFragment.getActivity(), "get_experience_value");
    }
}
