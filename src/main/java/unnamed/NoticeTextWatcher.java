/*
 * Only afterTextChanged acts; the other two callbacks are empty. After each edit it rebuilds the
 * counter from the notice input and the text length.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.coco.voice.fragment.ModifyRoomNoticeFragment;

/**
 * Keeps the notice editor's counter ("12/30", the input's length limit) up to date.
 */
public class NoticeTextWatcher implements TextWatcher {
    final ModifyRoomNoticeFragment fragment;

    public NoticeTextWatcher(ModifyRoomNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Takes the length from the Editable passed in, so the counter shows the text as it stands
        // after the change.
        ModifyRoomNoticeFragment.getCounterText(fragment).setText(
                RoomNoticeTextWatcher.counterText(ModifyRoomNoticeFragment.getNoticeInput(fragment), s.length()));
    }
}
