/*
 * Shows one short reward toast for a gained currency amount, with a fixed prefix before its
 * display text; showGainGifts posts one of these per gift.
 */
package unnamed;

import android.widget.Toast;

import com.valnetec.common.CommonApplication;

final class GainGiftRunnable implements Runnable {
    private final CurrencyAmount gift;

    GainGiftRunnable(CurrencyAmount gift) {
        this.gift = gift;
    }

    @Override
    public void run() {
        RewardToast.makeRewardToast(CommonApplication.getAppContext(),
                "\u83b7\u5f97" + gift.getDisplayText(),
                gift, Toast.LENGTH_SHORT).show();
    }
}
