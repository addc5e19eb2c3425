package unnamed;

/**
 * Loads the user's clan when he comes online (login status 2) and drops it when he goes offline.
 */
class ClanLoginListener implements EventListener<LoginStatusEvent> {
    private final ClanManager manager;

    ClanLoginListener(ClanManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(String type, LoginStatusEvent event) {
        if (event != null && event.status != null) {
            int status = event.status.intValue();
            if (status == 2) {
                manager.onLoginStatusChanged(true);
            } else if (status != 1) {
                manager.onLoginStatusChanged(false);
            }
        }
    }
}
