package unnamed;

import android.text.Editable;
import android.view.View;

import com.valnetec.coco.clan.activity.ClanSearchActivity;

/**
 * Shows the clear button of the clan search only while something is typed.
 */
public class ClanSearchTextWatcher extends SimpleTextWatcher {
    final ClanSearchActivity activity;

    public ClanSearchTextWatcher(ClanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        ClanSearchActivity.getClearButton(activity).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
