package unnamed;

/**
 * Payload of the drawing-game events (new request, rejected, begin drawing): the paint concerned
 * and, when the round has one, its winner ranking.
 */
public class PaintEvent {
    public final int type;
    public final ConversationSummary drawInfo;
    public final WinnerRankInfo winner;

    public PaintEvent(int type, ConversationSummary drawInfo) {
        this.type = type;
        this.drawInfo = drawInfo;
        this.winner = drawInfo == null ? null : drawInfo.getOwner();
    }
}
