/*
 * Empties the owning input panel's text field when its clear icon is tapped.
 */
package unnamed;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	final InputPanel owner;

	ClearClickListener(InputPanel inputPanel) {
		this.owner = inputPanel;
	}

	@Override
	public void onClick(View view) {
		this.owner.input.setText("");
	}
}
