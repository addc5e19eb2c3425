/*
 * Click handler put on the charge button while the gold tab is selected: opens the diamond-gold
 * exchange dialog, then closes the gift dialog.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.DianmondGoldChangeFragment;

class DiamondExchangeClickListener implements View.OnClickListener {
    final GiftPageChangeListener listener;

    DiamondExchangeClickListener(GiftPageChangeListener giftPageChangeListener) {
        this.listener = giftPageChangeListener;
    }

    @Override
    public void onClick(View v) {
        // Takes the gift dialog's fragment manager before that dialog is dismissed.
        new DianmondGoldChangeFragment().show(this.listener.fragment.getFragmentManager(), "DianmondGoldChangeFragment");
        this.listener.fragment.dismiss();
    }
}
