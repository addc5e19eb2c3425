/*
 * Callback with a single no-argument method, perform, that returns nothing.
 */
package unnamed;

public interface ActionListener {
	
	public void perform();
}
