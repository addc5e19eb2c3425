/*
 * Counts taps on the egg. Taps 3 through 7 show the second egg image; from tap 8 on, the broken
 * state is shown once fewer than 3 seconds remain.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.BrokenEggFragment;

/**
 * 砸蛋按钮点击监听器
 *
 */
public class BrokenEggHitClickListener implements View.OnClickListener {
    final BrokenEggFragment fragment;

    public BrokenEggHitClickListener(BrokenEggFragment dialog) {
        this.fragment = dialog;
    }

    @Override
    public void onClick(View view) {
        fragment.amount++;
        if (fragment.amount > 2 && fragment.amount < 8) {
            ImageLoadHelper.displayHeadImage(fragment.icon2Url, fragment.eggImage, R.drawable.pic_egg_02);
        }
        // Both conditions are needed: 10 taps with 4 seconds left do nothing yet, and a later tap
        // is required after the count drops below 3.
        if (fragment.amount >= 8 && fragment.countdown < 3) {
            BrokenEggFragment.callShowBrokenState(fragment);
        }
    }
}
