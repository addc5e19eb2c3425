/*
 * Result callback for a free grab request. It dismisses the loading indicator, hands the code and
 * reward to the fragment's grab result handling, and on code 0 hides the clicked view so it can no
 * longer be tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.boss.BossGrabBoxFragment;

class FreeResultCallback extends ResultCallback3 {

    final GrabBoxFreeListener owner;
    final View view;

    FreeResultCallback(GrabBoxFreeListener grabBoxFreeListener, Object tag, View v) {
        super(tag);
        this.owner = grabBoxFreeListener;
        this.view = v;
    }

    @Override
    public void onResult(int i, String s, Object o) {
        handleResult(i, s, (CurrencyAmount) o);
    }

    public void handleResult(int i, String s, CurrencyAmount currencyAmount) {
        ToastDialogUtil.dismissLoading();
        BossGrabBoxFragment.handleGrabResultFor(this.owner.fragment, i, currencyAmount);
        if (i == 0) {
            this.view.setVisibility(View.GONE);
        }
    }
}
