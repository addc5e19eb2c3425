package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.voice.fragment.SearchVT1Fragment;

/**
 * Opens the voice team at the clicked position, passing its room id and password flag.
 */
public class SearchVT1ItemClickListener implements AdapterView.OnItemClickListener {
    final SearchVT1Fragment fragment;

    public SearchVT1ItemClickListener(SearchVT1Fragment arg1) {
        super();
        this.fragment = arg1;
    }

    @Override
    public void onItemClick(AdapterView<?> arg3, View arg4, int arg5, long arg6) {
        VoiceRoomInfo voiceTeamInfo = (VoiceRoomInfo) SearchVT1Fragment.getTeams(fragment).get(arg5);
        SearchVT1Fragment.openVoiceTeam(fragment, voiceTeamInfo.getRid(), voiceTeamInfo.getHasPwd());
    }
}
