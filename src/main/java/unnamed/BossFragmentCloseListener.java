/*
 * Click handler that finishes the activity hosting the boss condition or result fragment, and does
 * nothing when the fragment has no attached activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.boss.BossConditionOrResultFragment;

public class BossFragmentCloseListener implements View.OnClickListener{

    final BossConditionOrResultFragment fragment;

    public BossFragmentCloseListener(BossConditionOrResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 关闭当前界面；
        if (BossConditionOrResultFragment.getAttachedActivity(this.fragment) != null) {
            BossConditionOrResultFragment.getAttachedActivity(this.fragment).finish();
        }
    }
}
