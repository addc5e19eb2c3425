/*
 * Enters the boss game for the current room id, with no callback, when the game-open event arrives
 * and room settings exist.
 */
package unnamed;

class BossOpenListener implements EventListener {
    private final BossManager owner;

    BossOpenListener(BossManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        VoiceRoomInfo room = ServiceLocator.get(RoomManager.class).getSettings();
        if (room != null) {
            owner.enterGame(room.getRid(), (ResultCallback3) null);
        }

    }
}
