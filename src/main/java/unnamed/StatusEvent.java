package unnamed;

import java.util.Map;

/**
 * Payload of the game voice-ball switch event: {gameId, disable}.
 */
public class StatusEvent {
    public final int type;
    public final Map data;

    public StatusEvent(int type, Map data) {
        this.type = type;
        this.data = data;
    }
}
