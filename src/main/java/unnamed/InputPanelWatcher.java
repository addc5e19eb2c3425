package unnamed;

import android.text.Editable;
import android.view.View;

/**
 * The room search panel's input: the clear icon shows and submit is enabled only while there is
 * text.
 */
public class InputPanelWatcher extends SimpleTextWatcher {
	final InputPanel panel;
	final View clearButton;

	public InputPanelWatcher(InputPanel panel, View clearButton) {
		this.panel = panel;
		this.clearButton = clearButton;
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		panel.submitButton.setEnabled(s.length() > 0);
	}
}
