/*
 * Click handler for the diamond choice in the money-type dialog: it sets the diamond icon to the
 * tick drawable and the gold icon to the empty radio drawable, then records "diamond" through
 * SelectDiamondOrGold.setMoneyType. The constructor takes the diamond icon before the gold icon.
 */
package unnamed;

import com.valnetec.common.R;

import android.view.View;
import android.widget.ImageView;

import com.valnetec.common.drawingboard.dialog.SelectDiamondOrGold;

public class DiamondOptionListener implements View.OnClickListener {
	final SelectDiamondOrGold gold;
	final ImageView diamondIcon;
	final ImageView goldIcon;

	public DiamondOptionListener(final SelectDiamondOrGold gold, 
			final ImageView diamondIcon, final ImageView goldIcon) {
		this.gold = gold;
		this.diamondIcon = diamondIcon;
		this.goldIcon = goldIcon;
	}

	@Override
	public void onClick(View v) {
		diamondIcon.setImageResource(R.drawable.icon1_tick);
		goldIcon.setImageResource(R.drawable.icon_circle_radio);
		SelectDiamondOrGold.setMoneyType(gold,
				"diamond");
	}
}
