/*
 * Told the newly selected tab position and that tab's icon pair.
 */
package unnamed;

public interface RankDataListener {
    void onItemsChanged(int position, int[] costomRes);
}
