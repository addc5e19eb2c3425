package unnamed;

import android.text.Editable;

import com.valnetec.coco.clan.activity.ClanNameModifyActivity;

/**
 * The clan name was typed: the counter shows its length against the limit of 12.
 */
public class NameTextWatcher extends SimpleTextWatcher {
    final ClanNameModifyActivity activity;

    public NameTextWatcher(ClanNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        ClanNameModifyActivity.getCountText(activity).setText(s.length() + "/12");
    }
}
