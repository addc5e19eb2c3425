package unnamed;

import android.text.Editable;
import android.view.View;

import com.valnetec.coco.voice.activity.SearchVoiceTeam1Activity;

/**
 * The voice-team search box: the clear button shows only while there is text, and the search
 * button is enabled only for text that is not blank.
 */
public class SearchTextWatcher4 extends SimpleTextWatcher {
    final SearchVoiceTeam1Activity activity;

    public SearchTextWatcher4(SearchVoiceTeam1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        SearchVoiceTeam1Activity.getClearButton(activity).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        SearchVoiceTeam1Activity.getSearchButton(activity).setEnabled(s.toString().trim().length() > 0);
    }
}
