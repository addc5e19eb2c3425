package unnamed;

/**
 * Payload of TYPE_DRAWING_CLOSE_PAINT: the finished round's word and winners.
 */
public class PaintCloseEvent {
    public final int type;
    public final WinnerRankInfo rankInfo;

    public PaintCloseEvent(int type, WinnerRankInfo rankInfo) {
        this.type = type;
        this.rankInfo = rankInfo;
    }
}
