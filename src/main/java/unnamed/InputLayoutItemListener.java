/*
 * Applies a picked character-panel item to InputLayout's text field: the delete item sends a
 * backspace, and any other item with text is inserted through EmojiParser.
 */
package unnamed;

import com.valnetec.coco.R;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.valnetec.coco.ui.InputLayout;

public class InputLayoutItemListener implements ResultCallback2 {
	final InputLayout layout;

	public InputLayoutItemListener( final InputLayout layout ) {
		this.layout = layout;
	}

	@Override
	public void onResult( final CharacterInfo item ) {
		if (item.getId() == R.drawable.select_input_delete) {
			// A synthetic KEYCODE_DEL key-down makes the field delete as a hardware backspace
			// would.
			final KeyEvent evt = new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL );
			InputLayout.getEditText( this.layout ).onKeyDown( KeyEvent.KEYCODE_DEL, evt );
		}
		else if (!TextUtils.isEmpty( item.getCharacter() ))
			EmojiParser.getInstance().insertEmoji( InputLayout.getHostContext(this.layout), InputLayout.getEditText( this.layout ), item );
	}
}
