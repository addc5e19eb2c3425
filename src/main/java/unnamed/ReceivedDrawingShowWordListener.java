/*
 * Opens a DrawingWordTip built from this tip's words and paint id on the tip's fragment manager,
 * then dismisses this tip, so the word tip takes its place.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.drawingboard.dialog.DrawingWordTip;
import com.valnetec.common.drawingboard.dialog.ReceivedDrawingTip;

public class ReceivedDrawingShowWordListener implements View.OnClickListener{

	final ReceivedDrawingTip tip;
	
	public ReceivedDrawingShowWordListener(final ReceivedDrawingTip tip){
		this.tip = tip;
	}
	@Override
	public void onClick(View v) {
		DrawingWordTip
		        .newInstance(ReceivedDrawingTip.getWords(tip),
		            ReceivedDrawingTip.getPaintId(tip))
		        .show(tip.getFragmentManager(), "DrawingWordTip");
		tip.dismiss();
	}

}
