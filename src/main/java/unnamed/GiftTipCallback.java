/*
 * Shows the charge tip text in the buy dialog when the tip request succeeds with a non-empty
 * string.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.gift.BuyGiftDialogFragment;

public class GiftTipCallback extends ResultCallback3 {
    final BuyGiftDialogFragment fragment;

    public GiftTipCallback(BuyGiftDialogFragment buyGiftDialogFragment, Object owner) {
        super(owner);
        this.fragment = buyGiftDialogFragment;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        showTip(code, message, (String) result);
    }

    public void showTip(int code, String message, String tip) {
        // On failure, null or empty text, the tip view keeps its current visibility and text, so a
        // tip shown earlier stays.
        if (code == 0 && !TextUtils.isEmpty(tip)) {
            BuyGiftDialogFragment.getChargeTips(this.fragment).setVisibility(View.VISIBLE);
            BuyGiftDialogFragment.getChargeTips(this.fragment).setText(tip);
        }
    }
}
