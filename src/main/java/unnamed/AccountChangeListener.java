/*
 * Reacts to an account event by firing a batch of refresh and upload requests on the owning
 * AccountManager. onEvent casts the payload to LoginEvent and hands it to onAccountReset, which
 * uses neither the event id nor the event itself.
 */
package unnamed;

import com.valnetec.net.service.CocoService;

class AccountChangeListener implements EventListener {
    final AccountManager owner;

    AccountChangeListener(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String eventId, Object data) {
        // The cast throws ClassCastException if data is not a LoginEvent; a null payload passes
        // through.
        onAccountReset(eventId, (LoginEvent) data);
    }

    public void onAccountReset(String eventId, LoginEvent event) {
        // The location is reported only while the service is running; the other refresh requests
        // always run.
        if (CocoService.isRunning()) {
            this.owner.startLocationRequest(null);
        }
        this.owner.requestUserSetting(null);
        this.owner.uploadDeviceInfo(AppUtils.getChannel(), DensityUtil.getDeviceId(), this.owner.appVersionCode);
        this.owner.requestTaskSummarize();
        this.owner.requestUsersByUids(0, null);
        this.owner.requestVestsUpdate();
        this.owner.requestRolesUpdate();
        this.owner.requestPayAgentStatus();
        this.owner.registerProxyRecharge();
    }
}
