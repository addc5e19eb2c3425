/*
 * Shows one short gift toast on the application context, built from the item's name, picture URL
 * and number; showGiftDialogs posts these at staggered delays.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.valnetec.common.CommonApplication;

final class GiftDialogRunnable implements Runnable {
    private final ContactItem gift;

    GiftDialogRunnable(ContactItem gift) {
        this.gift = gift;
    }

    @Override
    public void run() {
        Context context = CommonApplication.getAppContext();
        LuckyBagToast.makeGiftToast(context, gift.getName(), gift.getPicUrl(), gift.getNumber(), Toast.LENGTH_SHORT).show();
    }
}
