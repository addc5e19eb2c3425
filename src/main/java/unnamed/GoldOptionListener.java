/*
 * Click handler for the gold choice in the money-type dialog: it resets the two icon images and
 * records "gold" through SelectDiamondOrGold.setMoneyType. The constructor takes the gold icon
 * before the diamond icon, the reverse of DiamondOptionListener, so arguments must be passed in
 * that order.
 */
package unnamed;

import com.valnetec.common.R;

import android.view.View;
import android.widget.ImageView;

import com.valnetec.common.drawingboard.dialog.SelectDiamondOrGold;

public class GoldOptionListener implements View.OnClickListener {
	final SelectDiamondOrGold gold;
	final ImageView goldIcon;
	final ImageView diamondIcon;
	
	public GoldOptionListener(final SelectDiamondOrGold gold,final ImageView goldIcon,  final ImageView diamondIcon){
		this.gold = gold;
		this.goldIcon = goldIcon;
		this.diamondIcon = diamondIcon;
	}
	@Override
	public void onClick(View v) {
		goldIcon.setImageResource(R.drawable.icon_circle_radio);
		diamondIcon.setImageResource(R.drawable.icon1_tick);
		SelectDiamondOrGold.setMoneyType(gold,
				"gold");
	}
}
