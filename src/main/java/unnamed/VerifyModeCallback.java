/*
 * Single-method callback that is handed the selected integer id through onIdSelected.
 */
package unnamed;

public interface VerifyModeCallback {
    public void onIdSelected(int selectedId);
}
