/*
 * Single-method callback that is handed an integer id through onIdSelected.
 */
package unnamed;

public interface GroupDetailCallback {
    public void onIdSelected(int id);
}
