/*
 * Result callback for a card-one grab request: it closes the loading indicator and, whatever the
 * result code, passes the code and reward to the grab box fragment's bigger-reward display through
 * the listener that sent the request.
 */
package unnamed;

import com.valnetec.common.game.boss.BossGrabBoxFragment;

class CardOneResultCallback extends ResultCallback3 {
final GrabBoxCardOneListener owner;

    CardOneResultCallback(GrabBoxCardOneListener grabBoxCardOneListener, Object tag) {
        super(tag);
        this.owner = grabBoxCardOneListener;
    }

    @Override
    public void onResult(int i, String s, Object o) {
        handleResult(i, s, (CurrencyAmount) o);
    }

    public void handleResult(int i, String s, CurrencyAmount currencyAmount) {
        ToastDialogUtil.dismissLoading();
        BossGrabBoxFragment.showBiggerRewardFor(owner.fragment, i, currencyAmount);
    }
}
