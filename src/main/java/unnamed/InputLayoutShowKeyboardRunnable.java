/*
 * Posted to show the soft keyboard for InputLayout's text field, without flags.
 */
package unnamed;

import com.valnetec.coco.ui.InputLayout;

public class InputLayoutShowKeyboardRunnable implements Runnable {
	final InputLayout layout;

	public InputLayoutShowKeyboardRunnable( final InputLayout layout ) {
		this.layout = layout;
	}

	@Override
	public void run() {
		InputLayout.getInputMethodManager( this.layout ).showSoftInput( InputLayout.getEditText(this.layout), 0 );
	}
}
