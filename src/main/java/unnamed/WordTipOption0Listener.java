/*
 * Submits the first entry (index 0) of the tip's word list when clicked, so the list must hold at
 * least one entry.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.drawingboard.dialog.DrawingWordTip;

public class WordTipOption0Listener implements View.OnClickListener {
	final DrawingWordTip tip;

	public WordTipOption0Listener(final DrawingWordTip tip) {
		this.tip = tip;
	}

	@Override
	public void onClick(View v) {
		DrawingWordTip.submitWord(tip,
				DrawingWordTip.getWords(tip).get(0));
	}
}
