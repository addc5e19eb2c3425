/*
 * Holds three ints (status, round and duration) for a room's game. VoiceRoomInfo keeps one in
 * roomGameInfo, which its parcel does not carry.
 */
package unnamed;

public class RoomGameInfo {

    private int status;
    private int round;
    private int duration;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
