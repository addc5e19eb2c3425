/*
 * Holds one gift order: payer and receiver uids, buy time, item identity and four icons, quantity,
 * price, money type, the charm, honor and intimacy values with owner-side counterparts, and the
 * expensive flag. fromMap builds an instance from an untyped map, reading each value through
 * MessageUtil under a fixed key and passing it to the matching setter. Fields fromMap does not
 * read can only be filled by setters afterwards. toString prints most fields for logging.
 */
package unnamed;

import java.util.Map;

public class GiftOrderInfo {
    private long buyTime;

    private int gainUid;

    private int payUid;

    /**
     * Not read by fromMap and has no setter here, so it is shown only through toString.
     */
    private String itemDesc;

    private String itemIcon1;

    private String itemIcon2;

    private String itemIcon3;

    private String itemIcon4;

    private String itemName;

    private String itemType;

    private int itemId;

    private int moneyType;

    private int number;

    private int price;

    /**
     * fromMap does not read showType, expensiveIcon or cornerMark, so they stay null until their
     * setters run.
     */
    private String showType;
	
	private String expensiveIcon;
	
	private String cornerMark;

    private int intimacy;

    private int honor;

    private int charm;

    private int ownerHonor;

    /**
     * Like buyTime, price, charm, honor, intimacy, itemName, itemType and icons 1, 2 and 4, it can
     * be written but is read back only through toString.
     */
    private int ownerCharm;

    private int expensive;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setOwnerCharm(int ownerCharm) {
        this.ownerCharm = ownerCharm;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public int getGainUid() {
        return gainUid;
    }

    public void setGainUid(int gainUid) {
        this.gainUid = gainUid;
    }

    public void setItemIcon1(String itemIcon1) {
        this.itemIcon1 = itemIcon1;
    }

    public void setItemIcon2(String itemIcon2) {
        this.itemIcon2 = itemIcon2;
    }

    public String getItemIcon3() {
        return itemIcon3;
    }

    public void setItemIcon3(String itemIcon3) {
        this.itemIcon3 = itemIcon3;
    }

    public void setItemIcon4(String itemIcon4) {
        this.itemIcon4 = itemIcon4;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getExpensiveIcon() {
        return expensiveIcon;
    }

    public void setExpensiveIcon(String expensiveIcon) {
        this.expensiveIcon = expensiveIcon;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public void setHonor(int honor) {
        this.honor = honor;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public int getOwnerHonor() {
        return ownerHonor;
    }

    public void setOwnerHonor(int ownerHonor) {
        this.ownerHonor = ownerHonor;
    }

    public int getPayUid() {
        return payUid;
    }

    public void setPayUid(int payUid) {
        this.payUid = payUid;
    }

    public int getExpensive() {
        return expensive;
    }

    public void setExpensive(int expensive) {
        this.expensive = expensive;
    }

    public static GiftOrderInfo fromMap(Map map) {
        // Each key is read independently of the others, so the order of the reads does not change
        // the result; what a missing or mistyped value becomes depends on MessageUtil's
        // conversion.
        GiftOrderInfo info = new GiftOrderInfo();
        // Key spellings must match the map exactly. "itemid" and "buytime" have no underscore,
        // while "gain_uid", "pay_uid", "money_type", "owner_charm" and "owner_honor" do, and the
        // count is read from "number".
        int itemid = MessageUtil.getInt(map, "itemid");
        int owerCharm = MessageUtil.getInt(map, "owner_charm");
        int count = MessageUtil.getInt(map, "number");
        info.setItemId(itemid);
        info.setOwnerCharm(owerCharm);
        info.setNumber(count);
        String item_name = MessageUtil.getString(map, "item_name");
        info.setItemName(item_name);
        String item_icon2 = MessageUtil.getString(map, "item_icon2");
        info.setItemIcon2(item_icon2);
        String item_icon1 = MessageUtil.getString(map, "item_icon1");
        info.setItemIcon1(item_icon1);
        String item_icon4 = MessageUtil.getString(map, "item_icon4");
        info.setItemIcon4(item_icon4);
        // buytime is the only value read as a long; every other numeric field goes through getInt.
        long time = MessageUtil.getLong(map, "buytime");
        info.setBuyTime(time);
        int uid = MessageUtil.getInt(map, "gain_uid");
        info.setGainUid(uid);
        int price = MessageUtil.getInt(map, "price");
        info.setPrice(price);
        int charm = MessageUtil.getInt(map, "charm");
        info.setCharm(charm);
        int moneyType = MessageUtil.getInt(map, "money_type");
        info.setMoneyType(moneyType);
        int payuid = MessageUtil.getInt(map, "pay_uid");
        info.setPayUid(payuid);
        String itemType = MessageUtil.getString(map, "item_type");
        info.setItemType(itemType);
        int intimacy = MessageUtil.getInt(map, "intimacy");
        info.setIntimacy(intimacy);
        int ownerHonor = MessageUtil.getInt(map, "owner_honor");
        info.setOwnerHonor(ownerHonor);
        int honor = MessageUtil.getInt(map, "honor");
        info.setHonor(honor);
        String item_icon3 = MessageUtil.getString(map, "item_icon3");
        info.setItemIcon3(item_icon3);
        // Copied as an int as-is, with nothing limiting it to 0 or 1.
        int exp = MessageUtil.getInt(map, "expensive");
        info.setExpensive(exp);

        return info;
    }

    @Override
    public String toString() {
        // Prints every field except expensiveIcon and cornerMark. The labels match the keys
        // fromMap reads, and item_desc and show_type print null after an instance is built only by
        // fromMap.
        return "GiftOrderInfo{" +
                "itemid=" + itemId +
                ", number=" + number +
                ", buytime=" + buyTime +
                ", gain_uid=" + gainUid +
                ", pay_uid=" + payUid +
                ", item_desc='" + itemDesc + '\'' +
                ", item_icon1='" + itemIcon1 + '\'' +
                ", item_icon2='" + itemIcon2 + '\'' +
                ", item_icon3='" + itemIcon3 + '\'' +
                ", item_icon4='" + itemIcon4 + '\'' +
                ", item_name='" + itemName + '\'' +
                ", item_type='" + itemType + '\'' +
                ", money_type=" + moneyType +
                ", price=" + price +
                ", show_type='" + showType + '\'' +
                ", intimacy=" + intimacy +
                ", honor=" + honor +
                ", charm=" + charm +
                ", owner_honor=" + ownerHonor +
                ", owner_charm=" + ownerCharm +
                ", expensive=" + expensive +
                '}';
    }
}
