/*
 * Closes the received-gift tips dialog on click.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.gift.ReceiveGiftTipsFragment;

public class ReceiveTipsDismissClickListener implements View.OnClickListener {
    final ReceiveGiftTipsFragment fragment;

    public ReceiveTipsDismissClickListener(ReceiveGiftTipsFragment receiveGiftTipsFragment) {
        this.fragment = receiveGiftTipsFragment;
    }

    public void onClick(View view) {
        this.fragment.dismiss();
    }
}
