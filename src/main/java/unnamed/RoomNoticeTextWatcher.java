/*
 * Watches the notice input and rewrites the counter view after every change. The counter shows the
 * length and, if the input has one, its LengthFilter maximum.
 */
package unnamed;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valnetec.common.room.dialog.ModifyRoomNoticeFragment;

/**
 * Keeps the notice editor's counter ("12/30", the input's length limit) up to date.
 */
public class RoomNoticeTextWatcher implements TextWatcher {
    final ModifyRoomNoticeFragment fragment;

    public RoomNoticeTextWatcher(ModifyRoomNoticeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * These two are empty because only the finished text matters.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // getTipText supplies the input whose filters set the maximum, and getEditTipText is the
        // counter view that gets written.
        EditText edit = ModifyRoomNoticeFragment.getTipText(fragment);
        ModifyRoomNoticeFragment.getEditTipText(fragment).setText(counterText(edit, s.length()));
    }

    /**
     * The first LengthFilter found wins. For example, 12 characters against a max of 30 give
     * "12/30". Without a LengthFilter the same text shows just "12".
     */
    static String counterText(EditText edit, int length) {
        for (InputFilter filter : edit.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return length + "/" + ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return String.valueOf(length);
    }
}
