/*
 * Send button of the money-type dialog: sends the dialog's uid and money type through ChatChannel.
 * SendDrawingResultCallback, which is given this listener, reports the outcome.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.drawingboard.dialog.SelectDiamondOrGold;

public class SendDrawingClickListener implements View.OnClickListener{

	final SelectDiamondOrGold gold;
	
	public SendDrawingClickListener(final SelectDiamondOrGold gold){
		this.gold = gold;
	}
	@Override
	public void onClick(View v) {
		ServiceLocator2.getManager(ChatChannel.class).sendText(
        SelectDiamondOrGold.getUid(gold),
        SelectDiamondOrGold.getMoneyType(gold),
        new SendDrawingResultCallback(this, gold));
		
	}
}
