package unnamed;

import com.valnetec.net.service.CocoService;

class AccountChangeListener implements EventListener {
    final AccountManager owner;

    AccountChangeListener(AccountManager owner) {
        this.owner = owner;
    }

    /**
     * The data must be a LoginEvent, otherwise the cast throws.
     */
    @Override
    public void onEvent(String eventId, Object data) {
        onAccountReset(eventId, (LoginEvent) data);
    }

    public void onAccountReset(String eventId, LoginEvent event) {
        // Service state is synced only if the service is running; the other refresh requests
        // always run.
        if (CocoService.isRunning()) {
            AccountManager.syncServiceState(this.owner, null);
        }
        this.owner.requestUserSetting(null);
        this.owner.uploadDeviceInfo(AppUtils.getChannel(), DensityUtil.getDeviceId(), this.owner.appVersionCode);
        // Login is reset after the settings and device info requests are sent and before the
        // account data is requested again.
        this.owner.resetLogin();
        this.owner.requestAccountInfo((ResultCallback3) null);
        this.owner.requestVestsUpdate();
        this.owner.requestRolesUpdate();
        this.owner.requestPayAgentStatus();
        this.owner.registerProxyRecharge();
    }
}
