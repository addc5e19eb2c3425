/*
 * Opens the voice team behind a tapped search result. It takes the team at the clicked position
 * from the fragment's team list and passes that team's getRid value and getHasPwd flag to
 * openVoiceTeam.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.voice.fragment.SearchVT1Fragment;

public class SearchVT1ItemClickListener implements AdapterView.OnItemClickListener {
    final SearchVT1Fragment fragment;

    public SearchVT1ItemClickListener(SearchVT1Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VoiceRoomInfo voiceTeamInfo = SearchVT1Fragment.getTeams(fragment).get(position);
        SearchVT1Fragment.openVoiceTeam(fragment, voiceTeamInfo.getRid(), voiceTeamInfo.getHasPwd());
    }
}
