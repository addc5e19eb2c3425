/*
 * Displays a diamond balance. On result 0, the string payload followed by a fixed unit suffix
 * becomes the label's text; a non-zero result or a null label leaves the label untouched.
 */
package unnamed;

import android.widget.TextView;

import com.valnetec.common.drawingboard.dialog.SelectDiamondOrGold;

public class DiamondBalanceCallback extends ResultCallback3 {
	final SelectDiamondOrGold gold;
	final TextView label;

	public DiamondBalanceCallback(final SelectDiamondOrGold gold,
			Object data, TextView label) {
		super(data);
		this.gold = gold;
		this.label = label;
	}

	@Override
	public void onResult(int result, String msg, Object data) {
		showDiamondBalance(result, msg, (String) data);
	}

	public void showDiamondBalance(int result, String msg, String data) {
		if (result == 0) {
			if (label != null) {
				label.setText(data + "钻石");
			}
		}
	}
}
