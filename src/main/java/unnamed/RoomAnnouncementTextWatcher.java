package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.coco.voice.fragment.RoomAnnouncementFragment;

/**
 * The first-generation announcement editor's counter: shows how many characters are left.
 */
public class RoomAnnouncementTextWatcher implements TextWatcher {
    final RoomAnnouncementFragment fragment;

    public RoomAnnouncementTextWatcher(RoomAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // The input filter already caps the text; the count is clamped at 0 for longer old text.
        int left = Math.max(0, RoomAnnouncementFragment.getMaxLength(fragment) - s.length());
        RoomAnnouncementFragment.getCountView(fragment).setText(String.valueOf(left));
    }
}
