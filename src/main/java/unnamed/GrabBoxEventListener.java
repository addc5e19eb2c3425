package unnamed;

import android.view.View;

import com.valnetec.common.R$drawable;
import com.valnetec.common.game.boss.BossGrabBoxFragment;

/**
 * Shows the grab box panel when a box event arrives; a null box does nothing.
 */
public class GrabBoxEventListener implements EventListener {
    final BossGrabBoxFragment fragment;

    public GrabBoxEventListener(BossGrabBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String s, Object o) {
        showGrabBox(s, (GrabBoxInfo)o);
    }

    public void showGrabBox(String s, GrabBoxInfo boxInfo) {
        if (boxInfo != null){
            BossGrabBoxFragment.getCountDownView(this.fragment).setVisibility(View.VISIBLE);
            // Fields that are null leave what is on screen as it was.
            if (boxInfo.boxName != null){
                BossGrabBoxFragment.getBigBoxNameText(this.fragment).setText(boxInfo.boxName);
            }
            if (boxInfo.reward != null){
                CurrencyAmount reward = boxInfo.reward;
                ImageLoadHelper.displayThumbnail(reward.getExtraInfo(), BossGrabBoxFragment.getRewardImage(this.fragment), R$drawable.head_unkonw_r);
                // Count is shown with a multiplication sign, e.g. 5 becomes "×5".
                BossGrabBoxFragment.getRewardNumText(this.fragment).setText("×" + reward.getCount());
            }
        }
    }
}
