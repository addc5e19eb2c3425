/*
 * Holds one person's share of a red packet: uid, rank, amount, nickname and avatar URL, used as
 * elements of RedPacket's gain list. uid can be set but has no getter, so it cannot be read back
 * through this class's methods.
 */
package unnamed;

public class RedPacketGain {

    private int uid;
    private int rank;
    private int amount;
    private String nickname;
    private String headImgUrl;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

}
