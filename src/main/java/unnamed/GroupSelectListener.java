/*
 * Receives the GroupInfo a user picks; ChildClickListener2 calls it when a child row is tapped.
 */
package unnamed;

public interface GroupSelectListener {
    public void onGroupSelected(GroupInfo groupInfo);
}
