/*
 * Holds one room's settings: name, description, seat count and capacity, icon, tags, blacklist,
 * kind, level, minimum diamonds, notice and title icon URL. It only stores and returns values;
 * lists are kept by reference, and no field is validated.
 */
package unnamed;

import java.util.List;

public class RoomInfo {
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public int getSeatCount() {
        return seatCount;
    }

    private String name;
    private String description;
    /**
     * seatCount and capacity are independent ints; nothing here requires capacity to be at least
     * seatCount.
     */
    private int seatCount;  //座位数
    private int capacity;   //容量
    private String icon;    //房间图标
    private List<String> tags;  //房间标签

    private List<String> blacklist;

    /**
     * kind is stored as a String with no check on its value.
     */
    private String kind;

    private int level;
    /**
     * minDiamond is 0 when never set, like every int field here; reference fields default to null.
     */
    private int minDiamond;
    private String notice;
    private String titleIconUrl;

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getKind() {
        return kind;
    }

    public String getNotice() {
        return notice;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * setTags and setBlacklist keep the caller's list, so later changes to it show through getTags
     * and getBlacklist.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBlacklist(List<String> blacklist) {
        this.blacklist = blacklist;
    }

    public List<String> getBlacklist() {
        return blacklist;
    }


    public List<String> getTags() {
        return tags;
    }

    /** The small icon shown before the room's title; not in the radio list answer, so null there. */
    public String getTitleIconUrl() {
        return titleIconUrl;
    }

    public void setTitleIconUrl(String titleIconUrl) {
        this.titleIconUrl = titleIconUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getMinDiamond() {
        return minDiamond;
    }

    public void setMinDiamond(final int minDiamond) {
        this.minDiamond = minDiamond;
    }
}
