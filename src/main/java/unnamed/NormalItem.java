/*
 * Describes one list row: a title, optional left and right icons, right-side text and badge
 * values, spacing and a link. ofTitle or the constructor starts a row of type 0, the fluent
 * setters can then be chained, and isValid checks the type and title.
 */
package unnamed;

import android.text.TextUtils;

public class NormalItem {

    private int id;
    private int type;
    private String leftIconUri;
    private int leftIconResId;
    private String title;
    private String detailText;
    private int spaceSize;
    private int spaceColor;

    private String rightIconUri;
    private int rightIconResId;
    private String rightText;
    private int rightFlagType;
    private int rightFlagValue;

    private String skipUrl;

    public NormalItem(String title) {
        // A null title becomes an empty string, so getTitle and getId never return null for items
        // built here; such an item still fails isValid while its type is 0.
        this.title = title == null ? "" : title;
        this.type = 0;
    }

    public static NormalItem ofTitle(String title) {
        return new NormalItem(title);
    }

    /**
     * Only types 0 and 1 pass, and type 0 also needs a non-empty title. ofTitle("Help") passes,
     * ofTitle(null) fails, ofTitle("").setType(1) passes, and any item set to type 2 or -1 fails.
     */
    public boolean isValid() {
        if (type < 0 || type >= 2) {
            return false;
        } else if (type == 0 && TextUtils.isEmpty(title)) {
            return false;
        }
        return true;
    }

    /** The key a list finds the item by: its title. */
    public String getId() {
        return title;
    }

    /** The link the item opens. */
    public String getUrl() {
        // Returns skipUrl, the same value as getSkipUrl.
        return skipUrl;
    }

    /** 1 shows the item's badge, 0 hides it. */
    public void setTipCount(int showBadge) {
        // Writes rightFlagType, the same field setRightFlagType writes, so whichever of the two
        // runs last wins.
        this.rightFlagType = showBadge;
    }

    /** The number in the item's badge. */
    public void setTipType(int count) {
        // Writes rightFlagValue, which setRightFlagValue also writes, so the last call wins here
        // too.
        this.rightFlagValue = count;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns this so calls can chain, e.g. NormalItem.ofTitle("Help").setType(1).setSpaceSize(8);
     * the right-flag and skipUrl setters return void and cannot be chained.
     */
    public NormalItem setType(int type) {
        this.type = type;
        return this;
    }

    public String getLeftIconUri() {
        return leftIconUri;
    }

    public NormalItem setLeftIconUri(String leftIconUri) {
        this.leftIconUri = leftIconUri;
        return this;
    }

    public int getLeftIconResId() {
        return leftIconResId;
    }

    public NormalItem setLeftIconResId(int leftIconResId) {
        this.leftIconResId = leftIconResId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailText() {
        return detailText;
    }

    public int getSpaceSize() {
        return spaceSize;
    }

    public NormalItem setSpaceSize(int spaceSize) {
        this.spaceSize = spaceSize;
        return this;
    }

    public int getSpaceColor() {
        return spaceColor;
    }

    public NormalItem setSpaceColor(int spaceColor) {
        this.spaceColor = spaceColor;
        return this;
    }

    public String getRightText() {
        return rightText;
    }

    public String getRightIconUri() {
        return rightIconUri;
    }

    public int getRightIconResId() {
        return rightIconResId;
    }

    public int getRightFlagType() {
        return rightFlagType;
    }

    public void setRightFlagType(int rightFlagType) {
        this.rightFlagType = rightFlagType;
    }

    public int getRightFlagValue() {
        return rightFlagValue;
    }

    public void setRightFlagValue(int rightFlagValue) {
        this.rightFlagValue = rightFlagValue;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    @Override
    public String toString() {
        return "NormalItemInfo{" +
            "id=" + id +
            ", type=" + type +
            ", leftIconUri='" + leftIconUri + '\'' +
            ", leftIconResId=" + leftIconResId +
            ", title='" + title + '\'' +
            ", detailText='" + detailText + '\'' +
            ", spaceSize=" + spaceSize +
            ", spaceColor=" + spaceColor +
            ", rightIconUri='" + rightIconUri + '\'' +
            ", rightIconResId=" + rightIconResId +
            ", rightText='" + rightText + '\'' +
            ", rightFlagType=" + rightFlagType +
            ", rightFlagValue=" + rightFlagValue +
            ", skipUrl='" + skipUrl + '\'' +
            '}';
    }
}
