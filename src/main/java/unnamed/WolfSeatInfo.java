/*
 * Extends the base seat record with a role, a death reason and two int bit sets. seatFlag holds
 * per-position flags, and seatMask holds marked seats, with bit N standing for seat N+1. Bits
 * change through BitUtil. getSeatNumbers turns the marked bits into 1-based labels, and reset
 * restores the base state and clears all four added fields.
 */
package unnamed;

import java.util.Arrays;

public class WolfSeatInfo extends BaseSeatInfo {

    /**
     * INSTANCE is one shared object, so every caller using it sees the same state, and a reset on
     * it clears that state for all of them.
     */
    public static final WolfSeatInfo INSTANCE = new WolfSeatInfo();

    private WolfRole wolfRole = WolfRole.AUDIENCE; // 狼人身份
    private int deadReason;
    private int seatFlag = 0;
    private int seatMask = 0; // 最多支持32位座位号，座位号用位区分

    @Override
    public void reset() {
        super.reset();
        this.wolfRole = WolfRole.AUDIENCE;
        this.seatFlag = 0;
        this.deadReason = 0;
        this.seatMask = 0;
    }

    public WolfRole getWolfRole() {
        return wolfRole;
    }

    public void setWolfRole(WolfRole wolfRole) {
        this.wolfRole = wolfRole;
    }

    public void resetSeatFlag() {
        seatFlag = 0;
    }

    /**
     * pos goes to BitUtil unchecked, so callers must keep it within the 32 bits of an int.
     */
    public void setSeatFlag(int pos, boolean value) {
        seatFlag = BitUtil.setBit(seatFlag, pos, value ? 1 : 0);
    }

    public boolean isSeatFlag(int pos) {
        return BitUtil.getBit(seatFlag, pos) == 1;
    }

    public int getDeadReason() {
        return deadReason;
    }

    public void setDeadReason(int deadReason) {
        this.deadReason = deadReason;
    }

    /**
     * Bit(N)代表座位（N+1）
     */
    public void markSeat(int pos) {
        // Positions outside 0 to 31 are ignored rather than set.
        if(pos >= 0 && pos < 32) {
            seatMask = BitUtil.setBit(seatMask, pos, 1);
        }
    }

    public void unmarkSeat(int pos) {
        if(pos >= 0 && pos < 32) {
            seatMask = BitUtil.setBit(seatMask, pos, 0);
        }
    }

    /**
     * 传入座位号N[0,31]，N代表(N+1)，判断pos座位前没有座位号
     */
    public boolean noSeatBefore(int pos) {
        // Returns true when no bit below pos is marked, and also for pos 0 or less. With only seat
        // 3 marked (bit 2), noSeatBefore(2) is true and noSeatBefore(3) is false.
        boolean isNot = true;
        for(int index = 0; index < pos; index++) {
            if(BitUtil.getBit(seatMask, index) == 1) {
                isNot = false;
                break;
            }
        }
        return isNot;
    }

    public void clearSeatMask() {
        seatMask = 0;
    }

    /**
     * [0,max)代表[1,max]
     */
    public CharSequence[] getSeatNumbers(int max) {
        CharSequence[] res;
        // A max outside 0 to 32 gives an empty array. Bits at or above max are skipped, so with
        // bits 0, 2 and 5 marked, getSeatNumbers(4) returns {"1","3"}, trimmed by copyOf from an
        // array of length 4.
        if(max >= 0 && max <= 32) {
            int count = 0;
            int mask = seatMask;
            CharSequence[] arr = new CharSequence[max];
            for (int i = 0; i < max; i++) {
                if (BitUtil.getBit(mask, i) == 1) {
                    arr[count] = String.valueOf(i + 1);
                    count++;
                }
            }
            res = Arrays.copyOf(arr, count);
        } else {
            res = new CharSequence[0];
        }
        return res;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("，WolfSeatInfo{")
                .append("wolfRole=").append(wolfRole)
                .append(", seatFlag=").append(seatFlag)
                .append(",deadReason=").append(deadReason)
                .append("}");
        for(int i = 0; i < 18; i++) {
            sb.append(i).append("=").append(isSeatFlag(i));
        }
        return sb.toString();
    }

}
