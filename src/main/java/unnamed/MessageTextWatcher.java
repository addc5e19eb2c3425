package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.common.redbag.SendRedbagActivity;

/**
 * Keeps the greeting within accessMaxMemberCount (25) characters and shows the count typed so far
 * against it.
 */
public class MessageTextWatcher implements TextWatcher {
    final SendRedbagActivity activity;

    public MessageTextWatcher(SendRedbagActivity activity) {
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
        int max = SendRedbagActivity.accessMaxMemberCount(activity);
        if (s.length() > max) {
            // Cutting the text fires this watcher again with the shortened text.
            s.delete(max, s.length());
            return;
        }
        SendRedbagActivity.accessMessageTip(activity).setText(s.length() + "/" + max);
    }
}
