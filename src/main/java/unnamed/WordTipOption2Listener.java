/*
 * Submits the third entry (index 2) of the tip's word list when clicked, so the list must hold at
 * least three entries.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.drawingboard.dialog.DrawingWordTip;

public class WordTipOption2Listener implements View.OnClickListener {
	final DrawingWordTip tip;

	public WordTipOption2Listener(final DrawingWordTip tip) {
		this.tip = tip;
	}

	@Override
	public void onClick(View v) {
		DrawingWordTip.submitWord(tip,
				DrawingWordTip.getWords(tip).get(2));
	}
}
