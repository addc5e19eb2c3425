package unnamed;

/**
 * A gift sent into a room's vow pool: the pool's new state plus who paid, the gift item and how
 * many.
 */
public class GiftInfo2 extends VowPoolInfo {
    private int payUid;
    private int itemId;
    private int itemNum;

    public int getPayUid() {
        return payUid;
    }

    public void setPayUid(int payUid) {
        this.payUid = payUid;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }
}
