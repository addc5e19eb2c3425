/*
 * Keeps the announcement input within the fragment's maximum length and shows the number of
 * characters left in the remainder view after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.common.room.RoomAnnouncementFragment;

public class AnnouncementTextWatcher implements TextWatcher {
    final RoomAnnouncementFragment fragment;

    public AnnouncementTextWatcher(RoomAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Does nothing once the fragment has no activity, for example after it is detached.
        if (fragment.getActivity() != null) {
            if (s.length() > RoomAnnouncementFragment.getMaxLength(fragment)) {
                // Deleting here runs this watcher again; that second pass finds the length within
                // bounds and only updates the counter.
                s.delete(RoomAnnouncementFragment.getMaxLength(fragment), s.length());
            }

            // Example: with a maximum of 100 and 37 characters typed, 63 is shown; the clamp keeps
            // the count at 0 or more.
            int mlen = RoomAnnouncementFragment.getMaxLength(fragment) - RoomAnnouncementFragment.getInputEdit(fragment).getText().toString().length();
            if (mlen < 0) {
                mlen = 0;
            }

            RoomAnnouncementFragment.getRemainderText(fragment).setText(String.valueOf(mlen));
        }
    }
}
