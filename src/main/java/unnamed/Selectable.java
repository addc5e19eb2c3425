/*
 * Contract for items that report whether they are enabled and give a summary text.
 */
package unnamed;

public interface Selectable {
	boolean isEnabled();

	String getSummary();
}
