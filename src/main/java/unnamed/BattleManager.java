package unnamed;

/**
 * The battle state of the room's seats as the first-generation radio head reads it.
 */
public interface BattleManager {
    /**
     * How many buffers of the kind (2 is the mute skill) are on the seat.
     */
    int getBuffCount(int bufferId, int seatIndex);
}
