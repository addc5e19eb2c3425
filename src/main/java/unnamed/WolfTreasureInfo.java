/*
 * Holds one treasure entry: item name, item count, icon and remaining time, set and read through
 * plain accessors and printed by toString.
 */
package unnamed;

public class WolfTreasureInfo {

    private String itemName;
    private int itemNum;
    private String itemIcon;
    /**
     * timeLeft is kept exactly as set; nothing in this class decrements it.
     */
    private int timeLeft;

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public void setItemIcon(String itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemNum() {
        return itemNum;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    /**
     * String fields print inside single quotes, so a null name appears as itemName='null'.
     */
    @Override
    public String toString() {
        return "WolfTreasureInfo{" +
                "itemName='" + itemName + '\'' +
                ", itemNum=" + itemNum +
                ", itemIcon='" + itemIcon + '\'' +
                ", timeLeft=" + timeLeft +
                '}';
    }
}
