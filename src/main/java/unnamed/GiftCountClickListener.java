/*
 * Opens the quantity picker popup above the buy dialog's count text. The dialog's ready flag keeps
 * only one popup open: it is cleared here and restored by GiftCountPopupDismissListener.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.gift.BuyGiftDialogFragment;

public class GiftCountClickListener implements View.OnClickListener {
    final BuyGiftDialogFragment fragment;

    public GiftCountClickListener(BuyGiftDialogFragment buyGiftDialogFragment) {
        this.fragment = buyGiftDialogFragment;
    }

    @Override
    public void onClick(View v) {
        if (BuyGiftDialogFragment.isReadyToSend(this.fragment)) {
            BuyGiftDialogFragment.setReadyToSend(this.fragment, false);
            PickNumberPopup pickNumberPopup = new PickNumberPopup(this.fragment.getActivity());
            pickNumberPopup.setListener(new GiftCountPickerListener(this));
            pickNumberPopup.setOnDismissListener(new GiftCountPopupDismissListener(this));
            // The offsets shift the popup 11dp left and up past the anchor plus 300dp. For
            // example, a 40px anchor at density 2 gives yoff = -(40 + 600) = -640px.
            pickNumberPopup.showAsDropDown(BuyGiftDialogFragment.getNumText(this.fragment),
                    -DensityUtil.dp2px(11.0f),
                    -(BuyGiftDialogFragment.getNumText(this.fragment).getMeasuredHeight() + DensityUtil.dp2px(300.0f)));
        }
    }
}
