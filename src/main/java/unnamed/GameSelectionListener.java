package unnamed;

/**
 * Callback for a selected game.
 */
public interface GameSelectionListener {
    /**
     * Receives the game the user chose.
     */
    void onGameSelected(GameInfo game);
}
