/*
 * Runs after a gift is sent from the member picker: it updates a task for the group and recipient,
 * then posts the owner's honor change as the dialog label plus a signed number.
 */
package unnamed;

/**
 * 赠送礼物回调
 */
class GiftSendCallback4 implements GiftSendListener {

    final MemberItemClickListener4 listener;

    GiftSendCallback4(MemberItemClickListener4 listener) {
        this.listener = listener;
    }

    @Override
    public void onGiftSent(GiftOrderInfo giftOrderInfo, String toUid) {
        ServiceLocator2.get(TaskApi.class).updateTaskPriority(this.listener.dialog.groupId, toUid, 22);
        if (giftOrderInfo == null || giftOrderInfo.getOwnerHonor() == 0) {
            return;
        }
        int _honor = giftOrderInfo.getOwnerHonor();
        String honor = "";
        // Zero has already returned, so this branch means a positive value: honor 5 gives
        // label+"+5", while -3 gives label+"-3" because the number carries its own minus sign.
        if (_honor >= 0) {
            honor = listener.dialog.label + "+" + _honor;
        } else {
            honor = listener.dialog.label + _honor;
        }
        ServiceLocator2.get(TaskApi.class).updateTaskName(2, this.listener.dialog.groupId, honor);
    }
}
