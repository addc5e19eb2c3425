/*
 * Click handler for option button one. If the view has an option listener, it reports option index
 * 1 and the button's current text; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.valnetec.common.ui.dialog.FragmentDialogExample;

public class OptionOneClickListener implements View.OnClickListener {
	
	final FragmentDialogExample.MyDialogOrCustomView view;
	final Button button;
	
	public OptionOneClickListener(FragmentDialogExample.MyDialogOrCustomView view, Button button) {
		this.view = view;
		this.button = button;
	}
	@Override
	public void onClick(View v) {
		if (view.getOnOptionClickListener()!=null) {
			view.getOnOptionClickListener().onOptionClick(view, 1,button.getText().toString());
		}
	}
}
