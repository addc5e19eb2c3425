/*
 * Receives the treasure chosen in a grid row of WolfTreasureAdapter.
 */
package unnamed;

public interface TreasureSelectListener {
    void onSelect(WolfPrivilegeInfo treasure);
}
