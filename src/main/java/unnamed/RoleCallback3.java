/*
 * Single-method callback that is handed an integer id through onIdSelected.
 */
package unnamed;

public interface RoleCallback3 {
    public void onIdSelected(int id);
}
