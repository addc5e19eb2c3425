package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.coco.team_topic.activity.TeamCreateStep3Activity;

/**
 * The new team's description was typed: the step cuts it to the limit and counts what is left.
 */
public class DescriptionTextWatcher implements TextWatcher {
    final TeamCreateStep3Activity activity;

    public DescriptionTextWatcher(TeamCreateStep3Activity activity) {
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
        activity.onDescriptionChanged(s.toString());
    }
}
