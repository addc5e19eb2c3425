/*
 * Click handler for card three in the box grab fragment. While the big box countdown is showing,
 * it only shows a toast with the remaining seconds. Otherwise it shows a loading indicator and
 * sends a grab request for the user's rid with values 1 and 3, answered by a
 * CardThreeResultCallback.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.boss.BossGrabBoxFragment;

public class GrabBoxCardThreeListener implements View.OnClickListener {
    final BossGrabBoxFragment fragment;

    public GrabBoxCardThreeListener(BossGrabBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (BossGrabBoxFragment.getBigBoxCountdownView(this.fragment).isShown()) {
            ToastDialogUtil.showToast(String.format("大宝箱还需要%s秒才能抢",
                    BossGrabBoxFragment.getBigBoxCountdownText(this.fragment).getText()));
        } else {
            ToastDialogUtil.showEmptyLoading(this.fragment.getActivity());
            ServiceLocator2.getService(GameEventListener.class).grabBox(
                    BossGrabBoxFragment.getUserInfo(this.fragment).getRid(), 1, 3,
                    new CardThreeResultCallback(this,this.fragment));
        }
    }
}
