/*
 * Opens BossConditionOrResultFragment from the fragment's activity on click, passing false as its
 * flag; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.boss.BossConditionOrResultFragment;
import com.valnetec.common.game.boss.BossMainFragment;

public class ConditionResultClickListener implements View.OnClickListener {

    final BossMainFragment fragment;

    public ConditionResultClickListener(BossMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BossConditionOrResultFragment.start(fragment.getActivity(), false);
    }
}
