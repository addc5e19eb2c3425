package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * A picked emoji goes into the text input at the cursor; the delete tile erases one character.
 */
public class EmojiSelectedListener2 implements EmojiSelectedListener {
    final VoiceRoomActivity activity;

    public EmojiSelectedListener2(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiSelected(CharacterInfo item) {
        if (item.getId() == com.valnetec.coco.R.drawable.icon2_delet_02) {
            activity.inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else if (!TextUtils.isEmpty(item.getCharacter())) {
            EmojiParser.getInstance().insertEmoji(activity, activity.inputEditText, item);
        }
    }
}
