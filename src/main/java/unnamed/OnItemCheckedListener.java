/*
 * Callback invoked after a selectable row's checked state flips.
 */
package unnamed;

public interface OnItemCheckedListener {
    public void onItemChecked(int position, LocalAddressContact contact);
}
