/*
 * Click handler for the free grab. It shows a loading indicator and sends a grab request for the
 * user's rid with values 2 and 1, passing along the clicked view so FreeResultCallback can hide it
 * on success.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.boss.BossGrabBoxFragment;

public class GrabBoxFreeListener implements View.OnClickListener{
    final BossGrabBoxFragment fragment;

    public GrabBoxFreeListener(BossGrabBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showEmptyLoading(this.fragment.getActivity());
        ServiceLocator2.getService(GameEventListener.class).grabBox(
                BossGrabBoxFragment.getUserInfo(this.fragment).getRid(), 2, 1,
                new FreeResultCallback(this,this.fragment,v));
    }
}
