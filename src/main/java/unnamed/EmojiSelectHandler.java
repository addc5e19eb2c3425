/*
 * Handles picks from the emoji panel for the input fragment. The delete icon sends a synthetic DEL
 * key-down to the input field, erasing text like backspace. Any other pick with non-empty
 * character text is inserted through EmojiParser.
 */
package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.InputFragment;

public class EmojiSelectHandler implements ResultCallback2 {

	final InputFragment fragment;
	
	public EmojiSelectHandler(InputFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(CharacterInfo info) {
		if (info.getId()==R.drawable.icon2_delet_02) {
			KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
			fragment.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
		} else {
			if (!TextUtils.isEmpty(info.getCharacter())) {
				EmojiParser.getInstance().insertEmoji(fragment.getActivity(), fragment.inputEdit,info);
			}
		}
	}
	
}
