/*
 * Restyles the voice room's send button after every edit to the input, depending on whether any
 * text is left.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The send button turns to its active pink style while there is text to send.
 */
public class InputTextWatcher2 implements TextWatcher {
    final VoiceRoomActivity activity;

    public InputTextWatcher2(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is checked after each edit, so deleting the last character brings back the
        // gray outline and the new_c3 text colour.
        if (s.length() > 0) {
            VoiceRoomActivity.getSendTextView(activity).setBackgroundResource(com.valnetec.coco.R.drawable.shape_corner_pink_solid);
            VoiceRoomActivity.getSendTextView(activity).setTextColor(activity.getResources().getColor(com.valnetec.coco.R.color.white));
        } else {
            VoiceRoomActivity.getSendTextView(activity).setBackgroundResource(com.valnetec.coco.R.drawable.shape_corner_gray_stroke);
            VoiceRoomActivity.getSendTextView(activity).setTextColor(activity.getResources().getColor(com.valnetec.coco.R.color.new_c3));
        }
    }
}
