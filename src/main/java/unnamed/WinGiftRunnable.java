/*
 * Shows a grab-box reward toast for one won currency amount; showWinGift posts it to the main
 * thread.
 */
package unnamed;

import android.widget.Toast;

import com.valnetec.common.CommonApplication;

final class WinGiftRunnable implements Runnable {
    private final CurrencyAmount gift;

    WinGiftRunnable(CurrencyAmount gift) {
        this.gift = gift;
    }

    @Override
    public void run() {
        String itemStr = gift.getDisplayText();
        // Gold, diamond and prestige amounts use the display text unchanged. Other items with
        // count 1 or more get the count prefixed, so count 3 with text "X" gives "3X", while a
        // count of 0 keeps the plain text.
        if (gift.isGold() || gift.isDiamond() || gift.isPrestige()) {
            itemStr = gift.getDisplayText();
        } else if (gift.getCount() >= 1) {
            itemStr = gift.getCount() + gift.getDisplayText();
        }
        RewardToast.makeGrabBoxToast(CommonApplication.getAppContext(), "\u4f60\u83b7\u5f97" + itemStr, gift,
                Toast.LENGTH_SHORT).show();
    }
}
