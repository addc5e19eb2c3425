/*
 * Copies the pending background flag into isAppInBackground, announces the change on the event
 * bus, then has the owner update its app status.
 */
package unnamed;

class BackgroundSwitchTask implements Runnable {
    final AccountManager owner;

    BackgroundSwitchTask(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.isAppInBackground = this.owner.backgroundPending;
        EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_IS_APP_RUN_IN_BACKGROUND_UPDATE", new EventData2());
        this.owner.updateAppStatus();
    }
}
