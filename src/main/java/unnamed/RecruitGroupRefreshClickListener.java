/*
 * A tap leaves the recruit game list through the fragment's popBackOrFinish. No reload is started.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.RecruitGroupGListFragment;

public class RecruitGroupRefreshClickListener implements View.OnClickListener {

    final RecruitGroupGListFragment fragment;

    public RecruitGroupRefreshClickListener(RecruitGroupGListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackOrFinish();
    }
}
