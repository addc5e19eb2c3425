/*
 * Event listener that fills the grab box fragment's countdown area from a GrabResultInfo: it makes
 * the countdown view visible, sets the nickname, and shows the reward's thumbnail and count. A
 * null info does nothing, and a null nickname or value leaves that part unchanged.
 */
package unnamed;

import com.valnetec.common.R;

import android.view.View;

import com.valnetec.common.game.boss.BossGrabBoxFragment;

public class GrabBoxEventListener implements EventListener {
    final BossGrabBoxFragment fragment;

    public GrabBoxEventListener(BossGrabBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String s, Object o) {
        showGrabBox(s, (GrabResultInfo)o);
    }

    public void showGrabBox(String s, GrabResultInfo boxInfo) {
        if (boxInfo != null){
            BossGrabBoxFragment.getCountDownView(this.fragment).setVisibility(View.VISIBLE);
            if (boxInfo.nickname != null){
                BossGrabBoxFragment.getBigBoxNameText(this.fragment).setText(boxInfo.nickname);
            }
            if (boxInfo.value != null){
                CurrencyAmount reward = boxInfo.value;
                ImageLoadHelper.displayThumbnail(reward.getExtraInfo(), BossGrabBoxFragment.getRewardImage(this.fragment), R.drawable.head_unkonw_r);
                // The count gets a multiplication sign in front, e.g. 5 shows as ×5.
                BossGrabBoxFragment.getRewardNumText(this.fragment).setText("×" + reward.getCount());
            }
        }
    }
}
