/*
 * Click listener that opens the voice team search screen, passing the hot-room fragment itself
 * rather than its activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.HotRoomFragment;
import com.valnetec.coco.voice.activity.SearchVoiceTeam1Activity;

/**
 * Opens the search voice team screen.
 */
public class SearchVoiceTeamClickListener implements View.OnClickListener {

    final HotRoomFragment fragment;

    public SearchVoiceTeamClickListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SearchVoiceTeam1Activity.start(fragment);
    }
}
