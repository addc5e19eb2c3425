/*
 * Displays a gold balance. On result 0, the string payload plus a fixed unit suffix becomes the
 * label's text; other results or a null label change nothing.
 */
package unnamed;

import android.widget.TextView;

import com.valnetec.common.drawingboard.dialog.SelectDiamondOrGold;

public class GoldBalanceCallback extends ResultCallback3 {
	final SelectDiamondOrGold gold;
	final TextView label;
	public GoldBalanceCallback(final SelectDiamondOrGold gold, Object data, TextView label) {
		super(data);
		this.gold = gold;
		this.label = label;
	}

	@Override
	public void onResult(int result, String msg, Object data) {
		showGoldBalance(result, msg, (String) data);
	}

	public void showGoldBalance(int result, String msg, String data) {
		if (result == 0) {
			if (label != null) {
				label.setText(data + "金币");
			}
		}
	}
}
