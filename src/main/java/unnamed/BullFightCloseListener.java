/*
 * Removes "bullfight" from the manager's shared running-games set on a game-closed event, so
 * isStatsReady then returns false.
 */
package unnamed;

class BullFightCloseListener implements EventListener{

    final GameCoinManager manager;
    @Override
    public void onEvent(String event, Object data){
        if (manager.runningGames != null)
            manager.runningGames.remove("bullfight");
    }

        BullFightCloseListener(GameCoinManager gamecoinmanager){
            manager = gamecoinmanager;
        }
}
