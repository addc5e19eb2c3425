/*
 * Toggles the input fragment's horn button and updates the input field to match. Turning the
 * button on shows the horn message as a toast when text exists; otherwise it clears the field and
 * uses the message as the hint. Turning it off clears the hint only when the field is empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.ui.dialog.InputFragment;

public class InputEmojiToggleClickListener implements View.OnClickListener{

	final InputFragment fragment;
	public InputEmojiToggleClickListener(InputFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		InputFragment.getHornButton(fragment).setSelected(!InputFragment.getHornButton(fragment).isSelected());
		InputFragment.updateHornState(fragment);
		// Trimmed, so whitespace-only text counts as empty and is wiped when the horn button turns
		// on.
		boolean hasInput = !TextUtils.isEmpty(fragment.inputEdit.getText().toString().trim());
		if (InputFragment.getHornButton(fragment).isSelected()) {
			if (hasInput) {
				// The %s in the message is filled with 30.
				ToastDialogUtil.showToast(String.format("开启喇叭，50钻/条，最多%s字", 30));
			} else {
				fragment.inputEdit.setText(null);
				fragment.inputEdit.setHint(String.format("开启喇叭，50钻/条，最多%s字", 30));
			}
		} else {
			if (!hasInput) {
				fragment.inputEdit.setHint(null);
			}
		}
	}
}
