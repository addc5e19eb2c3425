/*
 * Result callback for a card-two grab request: it closes the loading indicator and, whatever the
 * result code, passes the code and reward to the grab box fragment's bigger-reward display through
 * the sending listener.
 */
package unnamed;

import com.valnetec.common.game.boss.BossGrabBoxFragment;

class CardTwoResultCallback extends ResultCallback3 {

final GrabBoxCardTwoListener owner;

    CardTwoResultCallback(GrabBoxCardTwoListener grabBoxCardOneListener, Object tag) {
        super(tag);
        this.owner = grabBoxCardOneListener;
    }

    @Override
    public void onResult(int i, String s, Object o) {
        handleResult(i, s, (CurrencyAmount) o);
    }

    public void handleResult(int i, String s, CurrencyAmount currencyAmount) {
        ToastDialogUtil.dismissLoading();
        BossGrabBoxFragment.showBiggerRewardFor(this.owner.fragment, i, currencyAmount);
    }
}
