/*
 * Receives the popup's choice. A preset number is stored as the dialog's amount, shown and
 * repriced at once. The other option opens a text dialog handled by CustomCountInputListener.
 */
package unnamed;

import com.valnetec.common.gift.BuyGiftDialogFragment;

class GiftCountPickerListener implements PickNumberListener {
    final GiftCountClickListener listener;

    GiftCountPickerListener(GiftCountClickListener giftCountClickListener) {
        this.listener = giftCountClickListener;
    }

    @Override
    public void onNumberSelected(int number) {
        BuyGiftDialogFragment.setAmount(this.listener.fragment, number);
        // Shows the amount read back from the dialog, not the raw argument.
        BuyGiftDialogFragment.getNumText(this.listener.fragment)
                .setText(String.format("%d", new Object[]{Integer.valueOf(BuyGiftDialogFragment.getAmount(this.listener.fragment))}));
        BuyGiftDialogFragment.callUpdatePrices(this.listener.fragment);
    }

    @Override
    public void onOtherSelected() {
        ToastDialogUtil.showCountdownDialogWithLimit(this.listener.fragment.getActivity(), "自定义赠送数量", "输入数量", 4, new CustomCountInputListener(this), 2);
    }
}
