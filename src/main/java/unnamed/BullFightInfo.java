package unnamed;

import java.util.List;

/**
 * The bull fight table of a room: the seats with their players, the uids seated, the game status
 * (1 ready, 2 dealing, 3 or 99 grabbing the banker, 4 betting, 5 showing cards), the base bet
 * (pledge) and the seconds left in the current phase.
 */
public class BullFightInfo {

    public int seatIndex;

    public List<BullFightSeatInfo> seats;

    public List seatUids;

    public int status;

    public String des;

    public int pledge;

    public int remainTimes;

    public BullFightInfo(int seatIndex, List<BullFightSeatInfo> seats, List seatUids) {
        this.seatIndex = seatIndex;
        this.seats = seats;
        this.seatUids = seatUids;
    }

    @Override
    public String toString() {
        return "BullFightInfo{seatIndex=" + seatIndex + ", status=" + status + ", pledge=" + pledge
                + ", remainTimes=" + remainTimes + ", des=" + des + ", seatUids=" + seatUids
                + ", seats=" + seats + "}";
    }
}
