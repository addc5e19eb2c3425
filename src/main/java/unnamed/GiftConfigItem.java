/*
 * Holds one item's configuration as plain mutable fields that are filled through setters, with no
 * defaults beyond Java's zero and null. getPriceType derives a price category from moneyType,
 * giftLevel, price and goldPrice, and isExpensive reads the expensive flag. toContentValues
 * flattens the fields into Android ContentValues keyed by snake_case column names. copy, also
 * reached through clone, builds a new instance by passing each field through its setter.
 */
package unnamed;

import android.content.ContentValues;

public class GiftConfigItem {

    private int itemId;

    private int count;

    /**
     * The global and personal limit fields are only set, persisted under their snake_case columns
     * and copied; no getter here reads them back.
     */
    private int globalLimitDay;

    private int globalLimitTotal;

    private String htmlParamType;

    private String htmlUrl;

    private String resUrl;

    private int inbag;

    private String itemDesc;

    private String itemIcon1;

    private String itemIcon2;

    private String itemIcon3;

    private String itemIcon4;

    private String itemName;

    private String itemType;

    private int life;

    private int minUserLevel;

    private int minVipLevel;

    /**
     * The value 3 overrides every other input in getPriceType, whatever giftLevel and the prices
     * hold.
     */
    private int moneyType;

    private int personalLimitDay;

    private int personalLimitTotal;

    /**
     * getPriceType checks price before goldPrice, so a positive price wins even when goldPrice is
     * also positive.
     */
    private int price;

    /**
     * Persisted under the column gold_price, and it decides getPriceType only when price is zero
     * or negative.
     */
    private int goldPrice;

    private String showType;

    private long timeOff;

    private long timeOn;

    private int intimacy;

    private int honor;

    private int charm;

    private int charmRate;

    /**
     * The three owner fields are persisted under columns spelled "ower_honor", "ower_charm" and
     * "ower_charm_rate", and those key strings must match the table exactly as written.
     */
    private int ownerHonor;

    private int ownerCharm;

    private int ownerCharmRate;

    /**
     * Carried over by copy but given no column in toContentValues.
     */
    private int extraFlag;

    /**
     * isExpensive treats only the value 1 as expensive, so 0, 2 and negative values all read as
     * false.
     */
    private int expensive;

    private String cornerMark;

    private int locked;

    private String lockTips;

    private String lockRedirect;

    private int itemVersion;

    private String expensiveIcon;

    /**
     * A positive value makes getPriceType return 5 unless moneyType is 3. Like extraFlag, it is
     * copied but not written by toContentValues.
     */
    private int giftLevel;

    /**
     * Set only through setPos and read only by toContentValues and copy; no getter exposes it.
     */
    private int pos;

    public void setGiftLevel(int giftLevel) {
        this.giftLevel = giftLevel;
    }

    public int getGiftLevel() {
        return giftLevel;
    }

    public void setExpensiveIcon(String icon) {
        this.expensiveIcon = icon;
    }

    public String getExpensiveIcon() {
        return this.expensiveIcon;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getExtraFlag() {
        return extraFlag;
    }

    public void setExtraFlag(int extraFlag) {
        this.extraFlag = extraFlag;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGlobalLimitDay(int global_limit_day) {
        this.globalLimitDay = global_limit_day;
    }

    public void setGlobalLimitTotal(int global_limit_total) {
        this.globalLimitTotal = global_limit_total;
    }

    public void setHtmlParamType(String html_param_type) {
        this.htmlParamType = html_param_type;
    }

    public void setHtmlUrl(String html_url) {
        this.htmlUrl = html_url;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String res_url) {
        this.resUrl = res_url;
    }

    public void setInbag(int inbag) {
        this.inbag = inbag;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getItemIcon1() {
        return this.itemIcon1;
    }

    public String getItemIcon2() {
        return this.itemIcon2;
    }

    public String getItemIcon3() {
        return this.itemIcon3;
    }

    public String getItemIcon4() {
        return this.itemIcon4;
    }

    public void setItemIcon1(String icon) {
        this.itemIcon1 = icon;
    }

    public void setItemIcon2(String icon) {
        this.itemIcon2 = icon;
    }

    public void setItemIcon3(String icon) {
        this.itemIcon3 = icon;
    }

    public void setItemIcon4(String icon) {
        this.itemIcon4 = icon;
    }

    public String getItemName() {
        return itemName;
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

    public void setLife(int life) {
        this.life = life;
    }

    public void setMinUserLevel(int min_user_level) {
        this.minUserLevel = min_user_level;
    }

    public void setMinVipLevel(int min_vip_level) {
        this.minVipLevel = min_vip_level;
    }

    public void setMoneyType(int money_type) {
        this.moneyType = money_type;
    }

    // Price category derived from money type, gift level and the set prices
    public int getPriceType() {
        // The checks run in strict priority. moneyType 3 returns 3. Otherwise a positive giftLevel
        // returns 5. Otherwise a positive price returns 1 and a positive goldPrice returns 2, and
        // when both are zero or negative the result still falls back to 1. Example: moneyType 1,
        // giftLevel 0, price 0 and goldPrice 50 give 2; adding price 10 gives 1.
        if (moneyType == 3) {
            return 3;
        } else if(this.giftLevel >0){
        	return 5;
        } else {
            if (price > 0) {
                return 1;
            } else if (goldPrice > 0) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setPersonalLimitDay(int personal_limit_day) {
        this.personalLimitDay = personal_limit_day;
    }

    public void setPersonalLimitTotal(int personal_limit_total) {
        this.personalLimitTotal = personal_limit_total;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String show_type) {
        this.showType = show_type;
    }

    public long getTimeOff() {
        return timeOff;
    }

    public void setTimeOff(long timeOff) {
        this.timeOff = timeOff;
    }

    public long getTimeOn() {
        return timeOn;
    }

    public void setTimeOn(long timeOn) {
        this.timeOn = timeOn;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public int getHonor() {
        return honor;
    }

    public void setHonor(int honor) {
        this.honor = honor;
    }

    public int getCharm() {
        return charm;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public void setCharmRate(int charmRate) {
        this.charmRate = charmRate;
    }

    public int getOwnerHonor() {
        return ownerHonor;
    }

    public void setOwnerHonor(int owerHonor) {
        this.ownerHonor = owerHonor;
    }

    public void setOwnerCharm(int owerCharm) {
        this.ownerCharm = owerCharm;
    }

    public void setOwnerCharmRate(int obj) {
        this.ownerCharmRate = obj;
    }

    public int getExpensive() {
        return expensive;
    }

    public void setExpensive(int expensive) {
        this.expensive = expensive;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public String getLockTips() {
        return lockTips;
    }

    public void setLockTips(String lockTips) {
        this.lockTips = lockTips;
    }

    public String getLockRedirect() {
        return lockRedirect;
    }

    public void setLockRedirect(String redirect) {
        this.lockRedirect = redirect;
    }

    public int getItemVersion() {
        return itemVersion;
    }

    public void setItemVersion(int version) {
        this.itemVersion = version;
    }

    @Override
    public String toString() {
        // The labels follow the column names. The output shows only itemIcon1, as item_icon, and
        // leaves out icons 2 to 4, goldPrice, the intimacy, honor and charm values, the lock
        // fields, expensive, cornerMark, itemVersion, giftLevel, pos and extraFlag, so two items
        // that differ in those fields print alike.
        return "GiftConfigItem{" + "itemid=" + itemId + ", count=" + count
                + ", global_limit_day=" + globalLimitDay
                + ", global_limit_total=" + globalLimitTotal
                + ", html_param_type='" + htmlParamType + '\''
                + ", html_url='" + htmlUrl + '\'' + ", res_url='" + resUrl
                + '\'' + ", inbag=" + inbag + ", item_desc='" + itemDesc + '\''
                + ", item_icon='" + itemIcon1 + '\'' + ", item_name='"
                + itemName + '\'' + ", item_type='" + itemType + '\''
                + ", life=" + life + ", min_user_level=" + minUserLevel
                + ", min_vip_level=" + minVipLevel + ", money_type="
                + moneyType + ", personal_limit_day=" + personalLimitDay
                + ", personal_limit_total=" + personalLimitTotal + ", price="
                + price + ", show_type='" + showType + '\'' + ", time_off="
                + timeOff + ", time_on=" + timeOn + ", expensive_icon="
                + expensiveIcon + '}';
    }

    public ContentValues toContentValues() {
        // Each int or long is boxed by its put, and Strings go in as they are, null included.
        // giftLevel and extraFlag get no column, while pos does. Column names must match the table
        // exactly, including "itemid" with no underscore.
        ContentValues values = new ContentValues();
        values.put("itemid", itemId);
        values.put("count", count);
        values.put("global_limit_day", globalLimitDay);
        values.put("global_limit_total", globalLimitTotal);
        values.put("html_param_type", htmlParamType);
        values.put("html_url", htmlUrl);
        values.put("res_url", resUrl);
        values.put("inbag", inbag);
        values.put("item_desc", itemDesc);
        values.put("item_icon1", itemIcon1);
        values.put("item_icon2", itemIcon2);
        values.put("item_icon3", itemIcon3);
        values.put("item_icon4", itemIcon4);
        values.put("item_name", itemName);
        values.put("item_type", itemType);
        values.put("life", life);
        values.put("min_user_level", minUserLevel);
        values.put("min_vip_level", minVipLevel);
        values.put("money_type", moneyType);
        values.put("personal_limit_day", personalLimitDay);
        values.put("personal_limit_total", personalLimitTotal);
        values.put("price", price);
        values.put("show_type", showType);
        values.put("time_off", timeOff);
        values.put("time_on", timeOn);
        values.put("intimacy", intimacy);
        values.put("honor", honor);
        values.put("charm", charm);
        values.put("charm_rate", charmRate);
        values.put("ower_honor", ownerHonor);
        values.put("ower_charm", ownerCharm);
        values.put("ower_charm_rate", ownerCharmRate);
        values.put("expensive", expensive);
        values.put("corner_mark", cornerMark);
        values.put("gold_price", goldPrice);
        values.put("locked", locked);
        values.put("lock_tips", lockTips);
        values.put("lock_redirect", lockRedirect);
        values.put("item_version", itemVersion);
        values.put("expensive_icon", expensiveIcon);
        values.put("pos", pos);
        return values;
    }

    public boolean isExpensive() {
        return (expensive == 1);
    }

    @Override
    public Object clone() {
        // Delegates to copy instead of Object.clone, so the class needs no Cloneable marker; the
        // result is a new GiftConfigItem typed as Object, so callers must cast it.
        return copy();
    }

    public GiftConfigItem copy() {
        // Builds the duplicate through the public setters, so any logic added to a setter also
        // runs here. Every field is transferred; String fields share references, which cannot
        // change because Strings are immutable. A field added to the class is not copied unless a
        // line for it is added here.
        GiftConfigItem item = new GiftConfigItem();
        item.setMoneyType(moneyType);
        item.setLocked(locked);
        item.setLockRedirect(lockRedirect);
        item.setLockTips(lockTips);
        item.setItemVersion(itemVersion);
        item.setCharm(charm);
        item.setCharmRate(charmRate);
        item.setCornerMark(cornerMark);
        item.setCount(count);
        item.setExpensive(expensive);
        item.setGlobalLimitDay(globalLimitDay);
        item.setGlobalLimitTotal(globalLimitTotal);
        item.setGoldPrice(goldPrice);
        item.setGiftLevel(giftLevel);
        item.setHonor(honor);
        item.setHtmlParamType(htmlParamType);
        item.setHtmlUrl(htmlUrl);
        item.setInbag(inbag);
        item.setIntimacy(intimacy);
        item.setItemDesc(itemDesc);
        item.setItemIcon1(itemIcon1);
        item.setItemIcon2(itemIcon2);
        item.setItemIcon3(itemIcon3);
        item.setItemIcon4(itemIcon4);
        item.setItemType(itemType);
        item.setItemId(itemId);
        item.setItemName(itemName);
        item.setLife(life);
        item.setMinUserLevel(minUserLevel);
        item.setMinVipLevel(minVipLevel);
        item.setOwnerCharm(ownerCharm);
        item.setOwnerHonor(ownerHonor);
        item.setOwnerCharmRate(ownerCharmRate);
        item.setTimeOn(timeOn);
        item.setTimeOff(timeOff);
        item.setShowType(showType);
        item.setResUrl(resUrl);
        item.setPrice(price);
        item.setPersonalLimitTotal(personalLimitTotal);
        item.setPersonalLimitDay(personalLimitDay);
        item.setExpensiveIcon(expensiveIcon);
        item.setPos(pos);
        item.setExtraFlag(extraFlag);
        return item;
    }

}
