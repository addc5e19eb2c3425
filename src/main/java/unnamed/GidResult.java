package unnamed;

/**
 * Payload of the enter/leave voice room events: the member who came or went.
 */
public class GidResult {
    public final int type;
    public final SeatMember member;

    public GidResult(int type, SeatMember member) {
        this.type = type;
        this.member = member;
    }
}
