/*
 * Contract for items that expose a display title and an int sort order.
 */
package unnamed;

public interface ItemLabeled {
	String getTitle();

	int getSortOrder();
}
