/*
 * Click handler that dismisses the money-type dialog it was built with, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.drawingboard.dialog.SelectDiamondOrGold;

public class DismissDialogListener implements View.OnClickListener {
	final SelectDiamondOrGold gold;

	public DismissDialogListener(final SelectDiamondOrGold gold) {
		this.gold = gold;
	}

	@Override
	public void onClick(View v) {
		gold.dismiss();
	}
}
