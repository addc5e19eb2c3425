/*
 * Builds and drives a text-entry panel. The constructor inflates the layout once and wires the
 * clear icon and a text watcher. show makes the panel visible with a fresh submit handler for the
 * given host and keyword and raises the keyboard; reset empties it, drops that handler and hides
 * it.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class InputPanel {
	/**
	 * Package-visible so the clear and submit listeners can read and empty it.
	 */
	EditText input;
	private Context context;
	private View root;
	TextView submitButton;

	public InputPanel(Context context) {
		this.context = context;
		this.root = LayoutInflater.from(this.context).inflate(R.layout.window_room_new_win_input_panel, null);
		this.input = (EditText) this.root.findViewById(R.id.input);
		this.submitButton = (TextView) this.root.findViewById(R.id.new_room_title_create);
		ImageView clearButton = (ImageView) this.root.findViewById(R.id.new_room_et_remove);
		this.input.addTextChangedListener(new InputPanelWatcher(this, clearButton));
		clearButton.setOnClickListener(new ClearClickListener(this));
	}

	public View getView() {
		return this.root;
	}

	public void focusInput() {
		this.input.requestFocus();
	}

	public void show(FloatController host, String keyword) {
		this.root.setVisibility(View.VISIBLE);
		// Starts disabled every time the panel is shown.
		this.submitButton.setEnabled(false);
		// A new listener per show binds the current host and keyword; reset removes it, so a
		// hidden panel keeps no submit handler.
		this.submitButton.setOnClickListener(new SubmitClickListener(this, host, keyword));
		this.input.requestFocus();
		((InputMethodManager) this.context.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public boolean isShowing() {
		// isShown is true only when the panel and all its ancestors are visible and attached to a
		// window, not merely when the panel's own visibility is VISIBLE.
		return this.root.isShown();
	}

	public void hideKeyboard() {
		((InputMethodManager) this.context.getSystemService("input_method")).hideSoftInputFromWindow(this.input.getWindowToken(), 0);
	}

	public void reset() {
		this.input.setText("");
		this.submitButton.setOnClickListener(null);
		this.root.setVisibility(View.GONE);
	}
}
