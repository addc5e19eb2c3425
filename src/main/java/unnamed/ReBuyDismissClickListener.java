/*
 * Closes the resend gift dialog on click.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.gift.ReBuyGiftDialogFragment;

public class ReBuyDismissClickListener implements View.OnClickListener {
    final ReBuyGiftDialogFragment fragment;

    public ReBuyDismissClickListener(ReBuyGiftDialogFragment reBuyGiftDialogFragment) {
        this.fragment = reBuyGiftDialogFragment;
    }

    public void onClick(View view) {
        this.fragment.dismiss();
    }
}
