/*
 * Resends a gift from the resend dialog. It applies the dialog's gift message, rid and extras
 * through `ConfigApi.applyConfig`, then restarts the dialog's countdown, so the dialog stays open
 * after a resend.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.gift.ReBuyGiftDialogFragment;

public class ReBuyConfirmClickListener implements View.OnClickListener {
    final ReBuyGiftDialogFragment fragment;

    public ReBuyConfirmClickListener(ReBuyGiftDialogFragment reBuyGiftDialogFragment) {
        this.fragment = reBuyGiftDialogFragment;
    }

    public void onClick(View view) {
        ServiceLocator2.getService(ConfigApi.class).applyConfig(ReBuyGiftDialogFragment.getGiftMessage(this.fragment), ReBuyGiftDialogFragment.getRid(this.fragment), ReBuyGiftDialogFragment.getExtras(this.fragment));
        ReBuyGiftDialogFragment.restartCountdown(this.fragment);
    }
}
