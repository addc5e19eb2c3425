package unnamed;

import java.util.Map;

/**
 * Payload of BullFightEvent.TYPE_ON_GAME_RESULT: the round's result map as the server sent it
 * (read as .value).
 */
public class PokerResultData extends IndexedValue<Map> {
    public PokerResultData(int index, Map result) {
        super(index, result);
    }
}
