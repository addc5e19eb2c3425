/*
 * Offers up to four candidate words in a dialog and sends the chosen one as a guess for a given
 * paint. newInstance stores the words and paintId in the arguments, and onCreate reads them back.
 * bindViews fills one text slot per word and gives each filled slot a click listener built with
 * this dialog. getWords and submitWord expose the word list and sendGuess to code outside the
 * class.
 */
package com.valnetec.common.drawingboard.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.ArrayList;

import unnamed.ChatChannel;
import unnamed.ServiceLocator2;
import unnamed.WordTipOption0Listener;
import unnamed.WordTipOption1Listener;
import unnamed.WordTipOption2Listener;
import unnamed.WordTipOption3Listener;
import unnamed.WordTipResultCallback;

/**
 * 展示最多四个候选词, 供用户选择
 *
 */
public class DrawingWordTip extends FixedDialogFragment {

	public static DrawingWordTip newInstance(ArrayList<String> words, int paintId) {
		DrawingWordTip dialog = new DrawingWordTip();
		Bundle arguments = new Bundle();
		arguments.putStringArrayList("words", words);
		arguments.putInt("paint_id", paintId);
		dialog.setArguments(arguments);
		return dialog;
	}

	private ArrayList<String> words;
	private int paintId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCanceledOnTouchOutside(true);
		this.setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
		paintId = getArguments().getInt("paint_id");
		words = getArguments().getStringArrayList("words");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.dialog_word_tip, container, false);
		bindViews(view);
		return view;
	}

	private void bindViews(View parent) {
		TextView first_word = (TextView) parent.findViewById(R.id.first_word);
		TextView second_word = (TextView) parent.findViewById(R.id.second_word);
		TextView third_word = (TextView) parent.findViewById(R.id.third_word);
		TextView forth_word = (TextView) parent.findViewById(R.id.forth_word);

		// A null or empty list leaves all four slots as inflated, with no listeners, and the
		// fourth slot still visible.
		if (words != null && words.size() > 0) {
			first_word.setText(words.get(0));
			first_word.setOnClickListener(new WordTipOption0Listener(this));

			// The second and third slots stay as laid out when their word is missing, and only the
			// fourth is hidden. For example, three words fill slots one to three and blank out
			// slot four. INVISIBLE keeps its space, so the other slots do not shift.
			if (words.size() > 1) {
				second_word.setText(words.get(1));
				second_word.setOnClickListener(new WordTipOption1Listener(this));
			}
			if (words.size() > 2) {
				third_word.setText(words.get(2));
				third_word.setOnClickListener(new WordTipOption2Listener(this));
			}
			if (words.size() > 3) {
				forth_word.setText(words.get(3));
				forth_word.setOnClickListener(new WordTipOption3Listener(this));
			} else {
				forth_word.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void sendGuess(String content) {
		// paintId ties the guess to the round the words came from. The callback is given this
		// dialog as both of its arguments.
		ServiceLocator2.getService(ChatChannel.class).sendMessage(paintId, 1, content, new WordTipResultCallback(this, this));
	}

    // Accessors for the helper classes.
    public static ArrayList<String> getWords(DrawingWordTip owner) {
        return owner.words;
    }

    public static void submitWord(DrawingWordTip owner, String word) {
        owner.sendGuess(word);
    }
}
