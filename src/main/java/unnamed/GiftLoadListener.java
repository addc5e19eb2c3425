/*
 * On an account event, refreshes gift data: the item configuration, the current user's gift count
 * and the gold-purchase configuration.
 */
package unnamed;

class GiftLoadListener implements EventListener {
    final GiftManager room;

    GiftLoadListener(GiftManager room) {
        this.room = room;
    }

    @Override
    public void onEvent(String type, Object arg) {
        // arg must be an AccountEvent; any other type throws ClassCastException.
        onLogin(type, (AccountEvent) arg);
    }

    public void onLogin(String type, AccountEvent event) {
        this.room.requestItemConfig(0, "", null);

        int uid = ServiceLocator2.getManager(UserManager.class).getUid();
        this.room.countItemNumber(uid, "gift", new RoseCountCallback(this, room));

        this.room.requestBuyGoldConfig();

    }
}
