/*
 * When the public-token event reports code 0, asks the manager for the current user's coin balance
 * and the diamond exchange rate, both with null callbacks. The manager's reply handlers then
 * update the balance and the rate.
 */
package unnamed;

class PublicTokenListener implements EventListener{

    final GameCoinManager manager;
    @Override
    public void onEvent(String event, Object data){
        onLoginResult(event, (AccountEvent)data);
    }

    public void onLoginResult(String event, AccountEvent result){
        if (result.code == 0) {
            manager.fetchStatHistory(ServiceLocator2.get(UserManager.class).getUid(), null);
            manager.reqExchangeRate(null);
        }
    }

    PublicTokenListener(GameCoinManager gamecoinmanager){
        manager = gamecoinmanager;
    }
}
