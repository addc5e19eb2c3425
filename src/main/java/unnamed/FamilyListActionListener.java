/*
 * Callback through which a family row's button click reaches the list's owner.
 */
package unnamed;

public interface FamilyListActionListener {
	void onItemAction(int position, FamilyInfo info, boolean isLoadItem);
}
