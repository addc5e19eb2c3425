package unnamed;

/**
 * A battle record to turn into a chat message (BattleEvent.TYPE_TRANS_BATTLE_INFO).
 */
public class BattleEvent {
    public final int type;
    public final BattleInfo data;

    public BattleEvent(int type, BattleInfo data) {
        this.type = type;
        this.data = data;
    }
}
