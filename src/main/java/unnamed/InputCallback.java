/*
 * Callback that receives the current text on confirm and on cancel.
 */
package unnamed;

public interface InputCallback {
	
	public void onConfirm(String text);

	public void onCancel(String text);
}
