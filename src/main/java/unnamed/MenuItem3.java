package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MenuItem3 {

    /**
     * Filled once by the static block when the class loads; nothing in this class writes to it
     * afterwards.
     */
    private static final Map<String, Integer> SORT_ORDERS = new HashMap<>();
    static {
        SORT_ORDERS.put("fragment", 10);
        SORT_ORDERS.put("gift", 11);
        SORT_ORDERS.put("skill", 12);
    }

    /**
     * Separate from getSortOrder; setting a weight does not change the rank that comes from the
     * key.
     */
    private int weight;
    private CharSequence label;
    private String key;
    private String iconUrl;
    private int iconRes;
    private String subtitle;
    private int paddingTop;
    private int paddingBottom;
    private int paddingStart;
    private int paddingEnd;
    private int paddingHorizontal;

    /**
     * The key is fixed at construction and has no setter, so an item's sort order cannot change
     * later.
     */
    public MenuItem3(String key) {
        this.key = key;
    }

    /**
     * Looks up the key in the map. "gift" gives 11, while any key not in the map, including a null
     * key, gives Integer.MAX_VALUE, the largest int, so in an ascending order such items come
     * after the three known keys.
     */
    public int getSortOrder() {
        Integer sortOrder = SORT_ORDERS.get(this.key);
        return sortOrder == null ? Integer.MAX_VALUE : sortOrder;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public CharSequence getLabel() {
        return label;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
    }

    public void setPaddingHorizontal(int paddingHorizontal) {
        this.paddingHorizontal = paddingHorizontal;
    }
}
