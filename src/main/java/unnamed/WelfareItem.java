package unnamed;

/**
 * One entry of the welfare grid: its title, its icon (which also keys its badge) and the badge
 * count (0 shows none).
 */
public class WelfareItem {
    public final String title;
    public final int iconRes;
    public int count;

    public WelfareItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
