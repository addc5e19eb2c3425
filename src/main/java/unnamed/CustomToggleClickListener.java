/*
 * Click handler that flips the given toggle switch to the opposite of its checked state, passing
 * true as setOpen's second argument.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.CustomPopupFragment;
import com.valnetec.common.ui.widget.CoCoToggleSwitch;

public class CustomToggleClickListener implements View.OnClickListener {

	final CustomPopupFragment fragment;
	final CoCoToggleSwitch toggle;
	public CustomToggleClickListener(CustomPopupFragment fragment,CoCoToggleSwitch toggle) {
		this.fragment = fragment;
		this.toggle = toggle;
	}
	@Override
	public void onClick(View v) {
		toggle.setOpen(!toggle.isChecked(), true);
	}
}
