/*
 * Holds one gift transaction record: payer and receiver uids, buy time, item identity, quantity,
 * unit price, total fee, money type, the charm, honor and intimacy values, and two untyped maps.
 * Fields are package-private and filled through setters, so code in the same package can also read
 * or write them directly. toString prints every field for logging.
 */
package unnamed;

import java.util.Map;

public class GiftInfo {
    long buyTime;

    /**
     * A raw Map with no type parameters. setClientTag stores the caller's map by reference, so
     * later changes to that map show through getClientTag and toString.
     */
    Map clientTag;

    /**
     * Set only through setData and shown only by toString; no getter here returns it.
     */
    Map data;

    int gainUid;

    String itemIcon;

    String itemName;

    String itemType;

    int itemId;

    int moneyType;

    int number;

    int payUid;

    int price;

    /**
     * Stored exactly as given and never computed here from price and number, so nothing ties it to
     * price times number.
     */
    int totalFee;

    int ownerCharm;

    int charm;

    int intimacy;

    int ownerHonor;

    int honor;

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buytime) {
        this.buyTime = buytime;
    }

    public Map getClientTag() {
        return clientTag;
    }

    public void setClientTag(Map clienttag) {
        this.clientTag = clienttag;
    }

    public void setData(Map data) {
        this.data = data;
    }

    public int getGainUid() {
        return gainUid;
    }

    public void setGainUid(int gainuid) {
        this.gainUid = gainuid;
    }

    public void setItemIcon(String item_icon) {
        this.itemIcon = item_icon;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * @return the itemid
     */
    public int getItemId() {
        return itemId;
    }

    /**
     * @param itemId the itemid to set
     */
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setMoneyType(int moneytype) {
        this.moneyType = moneytype;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getPayUid() {
        return payUid;
    }

    public void setPayUid(int payuid) {
        this.payUid = payuid;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public void setOwnerCharm(int ownerCharm) {
        this.ownerCharm = ownerCharm;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public void setOwnerHonor(int ownerHonor) {
        this.ownerHonor = ownerHonor;
    }

    public void setHonor(int honor) {
        this.honor = honor;
    }

    @Override
    public String toString() {
        // Both maps print through their own toString, and a null String prints as 'null' inside
        // the quotes.
        return "GiftInfo{" +
                "buytime=" + buyTime +
                ", clienttag=" + clientTag +
                ", data=" + data +
                ", gain_uid=" + gainUid +
                ", item_icon='" + itemIcon + '\'' +
                ", item_name='" + itemName + '\'' +
                ", item_type='" + itemType + '\'' +
                ", itemid=" + itemId +
                ", money_type=" + moneyType +
                ", number=" + number +
                ", pay_uid=" + payUid +
                ", price=" + price +
                ", total_fee=" + totalFee +
                ", owner_charm=" + ownerCharm +
                ", charm=" + charm +
                ", intimacy=" + intimacy +
                ", owner_honor=" + ownerHonor +
                ", honor=" + honor +
                '}';
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public int getPrice() {
        return price;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public int getCharm() {
        return charm;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public int getHonor() {
        return honor;
    }
}
