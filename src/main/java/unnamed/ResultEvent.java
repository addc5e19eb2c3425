package unnamed;

/**
 * Payload of the game list events (hot games, followed games changed): a type and the outcome.
 */
public class ResultEvent {
    public final int type;
    public final Boolean result;

    public ResultEvent(int type, Boolean result) {
        this.type = type;
        this.result = result;
    }
}
