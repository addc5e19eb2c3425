package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.coco.redbag.activity.SendRedbagActivity;

/**
 * Keeps the wish within the allowed length (getDefaultAmount, 25 characters) and shows the count
 * typed so far against it (coco).
 */
public class WishWatcher implements TextWatcher {
    final SendRedbagActivity activity;

    public WishWatcher(SendRedbagActivity activity) {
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
        int max = SendRedbagActivity.getDefaultAmount(activity);
        if (s.length() > max) {
            // Cutting the text fires this watcher again with the shortened text.
            s.delete(max, s.length());
            return;
        }
        SendRedbagActivity.getSumText(activity).setText(s.length() + "/" + max);
    }
}
