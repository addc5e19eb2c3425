/*
 * Adds "bullfight" to the manager's shared running-games set on a game-open event; repeated events
 * still leave a single entry.
 */
package unnamed;

class BullFightOpenListener implements EventListener{

    final GameCoinManager manager;
    @Override
    public void onEvent(String event, Object data){
        if (manager.runningGames != null)
            manager.runningGames.add("bullfight");
    }

        BullFightOpenListener(GameCoinManager gamecoinmanager){
            manager = gamecoinmanager;
        }
}
