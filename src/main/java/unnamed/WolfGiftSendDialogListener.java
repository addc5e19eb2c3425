/*
 * Handles a gift chosen from a player's info dialog. It closes the dialog, then reads the local
 * seat and game stage from WolfGameModel. It either refuses with a toast or sends a purchase
 * request whose result goes to WolfGiftSendCallback.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfUserInfoDialog;

import java.util.HashMap;

class WolfGiftSendDialogListener implements WolfSeatUpdater {
    final WolfPresenterImpl presenter;

    WolfGiftSendDialogListener(WolfPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateSeat(WolfUserInfoDialog dialog, GiftConfigItem giftItem, int quantity) {
        // Dismissal is skipped when the dialog is null or not attached, so this can run after the
        // dialog is already gone.
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
        WolfSeatInfo seat = ServiceLocator2.get(WolfGameModel.class).getSeatInfo();
        WolfGameStage stage = ServiceLocator2.get(WolfGameModel.class).getStage();
        // a seated player may only send gifts during the listed day stages
        boolean canSend = !(seat.getUid() > 0 && stage != WolfGameStage.NONE && stage != WolfGameStage.PREPARE
                && stage != WolfGameStage.SURVIVAL_SPEAK && stage != WolfGameStage.TESTAMENT);
        // Example: uid 0 passes at any stage, while uid 7 in any stage outside the four listed
        // gets the refusal toast.
        if (!canSend) {
            ToastDialogUtil.showToast("玩家晚上不能执行送礼操作");
        } else if (giftItem != null) {
            HashMap extra = new HashMap<>();
            extra.put("conversation", 8);
            String rid = ServiceLocator2.get(MainApi.class).getSettings().getRid();
            ServiceLocator2.get(ConfigApi.class).fetchConfigWithLimit(giftItem.getItemId(), quantity, 1,
                    rid, extra, giftItem.getPriceType(),
                    new WolfGiftSendCallback(this, presenter.self()));
        }
    }
}
