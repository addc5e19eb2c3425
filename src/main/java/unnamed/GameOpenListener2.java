/*
 * Event listener that clears the manager's gameEnded flag when the game-open event fires.
 */
package unnamed;

class GameOpenListener2 implements EventListener {

    private final BullFightManager manager;

    GameOpenListener2(BullFightManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(String event, Object data) {
        manager.gameEnded = false;
    }
}
