/*
 * Holds one privilege item: id, name, icon, price, remaining time, description, begin and end
 * times, an adorn flag and a show id. Each field is read and written only through its own getter
 * and setter, and toString prints all ten.
 */
package unnamed;

public class WolfPrivilegeInfo {

    private int itemId;
    private String itemName;
    private String itemIcon;
    private int itemPrice;
    /**
     * timeLeft is stored as given; nothing here counts it down, so it keeps its last set value.
     */
    private int timeLeft;
    private String itemDescription;
    /**
     * endTime and beginTime are plain ints set independently. Nothing here requires begin to
     * precede end or relates either one to timeLeft.
     */
    private int endTime;
    private int beginTime;
    /**
     * adorn defaults to false and is exposed as isAdorn, the JavaBeans form for a boolean
     * property.
     */
    private boolean adorn;
    private String showId;

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemIcon(String itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public boolean isAdorn() {
        return adorn;
    }

    public void setAdorn(boolean adorn) {
        this.adorn = adorn;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    @Override
    public String toString() {
        return "WolfPrivilegeInfo{" +
                "itemId=" + itemId +
                ", itemName='" + itemName + '\'' +
                ", itemIcon='" + itemIcon + '\'' +
                ", itemPrice=" + itemPrice +
                ", timeLeft=" + timeLeft +
                ", itemDescription='" + itemDescription + '\'' +
                ", endTime=" + endTime +
                ", beginTime=" + beginTime +
                ", adorn=" + adorn +
                ", showId=" + showId +
                '}';
    }
}
