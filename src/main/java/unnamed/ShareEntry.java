package unnamed;

/**
 * One target of the share dialog: its id (the row id a click reports), icon and label.
 */
public class ShareEntry {
    public final int id;
    public final int iconRes;
    public final int labelRes;

    public ShareEntry(int id, int iconRes, int labelRes) {
        this.id = id;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }
}
