/*
 * Message holding an owner of type PersistentStringMap, an integer type, text content and a byte
 * payload kept in the inherited data field. The send time, receive time, label and played flag are
 * set afterwards through setters.
 */
package unnamed;

public class RoomMessage extends BinaryPayload {
    private PersistentStringMap owner;
    private int type;
    private String content;
    private long sendTime;
    private String label2;
    private long receiveTime;
    private boolean played;

    /**
     * Until their setters run, both times stay at 0, the label stays null and played stays false.
     */
    public RoomMessage(PersistentStringMap owner, int type, String content, byte[] data) {
        this.owner = owner;
        this.type = type;
        this.content = content;
        this.data = data;
    }

    public int getType() {
        return this.type;
    }

    public String getContent() {
        return this.content;
    }

    /** Whether its gift animation was already played (type 22). */
    public boolean isPlayed() {
        return this.played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public PersistentStringMap getOwner() {
        return this.owner;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }
}
