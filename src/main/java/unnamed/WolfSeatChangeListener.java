/*
 * Plays gift animations for gift push events in the current room. It maps the payer and receiver
 * uids to seat indexes in the game model and asks the view to show the effect between those seats.
 */
package unnamed;

class WolfSeatChangeListener implements EventListener {
    final WolfPresenterImpl presenter;

    WolfSeatChangeListener(WolfPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(String event, Object data) {
        handleSeatChange(event, (GiftPushEvent) data);
    }

    public void handleSeatChange(String event, GiftPushEvent gift) {
        GiftOrderInfo giftOrder = gift.info;
        // Events with no order info, no room id, or another room's id are dropped.
        if (giftOrder != null && gift.rid != null && gift.rid.equals(presenter.roomManager.getSettings().getRid())) {
            int giver = presenter.gameModel.getSeatIndexOf(giftOrder.getPayUid());
            int receiver = presenter.gameModel.getSeatIndexOf(giftOrder.getGainUid());
            // A receiver with no seat gives a negative index, so the event is logged and dropped.
            if (receiver < 0) {
                Logger2.logError("WolfPresenterImpl", "mWolfDialogListener,gainSeatPos < 0 ! gainSeatPos = " + receiver);
                return;
            }
            String cornerUrl = null;
            String animUrl = null;
            // Only the "normal" show type passes the corner mark and expensive icon; other types
            // send null for both, leaving just the third item icon.
            if ("normal".equals(giftOrder.getShowType())) {
                animUrl = giftOrder.getExpensiveIcon();
                cornerUrl = giftOrder.getCornerMark();
            }
            presenter.view.showGiftEffect(giver, receiver, cornerUrl, animUrl, giftOrder.getItemIcon3());
        }
    }
}
