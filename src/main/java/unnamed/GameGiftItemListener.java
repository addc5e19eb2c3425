/*
 * On the gift-item event, asks the located StatsApi for the item summary, with a callback that
 * ignores the reply.
 */
package unnamed;

class GameGiftItemListener implements EventListener{

    final GameCoinManager manager;
    @Override
    public void onEvent(String event, Object data){
        ServiceLocator2.get(StatsApi.class).fetchStatSummary(new EmptyResultCallback(this, this));
    }

        GameGiftItemListener(GameCoinManager gamecoinmanager){
            manager = gamecoinmanager;
        }
}
