/*
 * Public-field holder for a count, a label and an icon URL, with no methods.
 */
package unnamed;

public class ItemEntry {
    public int count;
    public String label;
    public String iconUrl;
}
