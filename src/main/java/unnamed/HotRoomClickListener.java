/*
 * Dispatches clicks in the hot-room screen by view id: one button opens voice team creation,
 * another opens the welfare screen, and a third logs an analytics event and opens the user's voice
 * team list.
 */
package unnamed;

import com.valnetec.coco.R;
import android.view.View;

import com.valnetec.coco.fragment.HotRoomFragment;
import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;
import com.valnetec.common.me.welfare.WelfareActivity;
import com.valnetec.core.CocoCoreApplication;

/**
 * Handles clicks on: my voice teams, create VT, and welfare button.
 */
public class HotRoomClickListener implements View.OnClickListener {

    final HotRoomFragment fragment;

    public HotRoomClickListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Ids that are not listed fall through and do nothing.
        switch (view.getId()) {
            case R.id.btn_out_search:
                HotRoomFragment.openCreateVoiceTeamFor(fragment);
                break;
            case R.id.view_voice_team_more:
                WelfareActivity.launch(fragment.getActivity());
                break;
            case R.id.btn_out_my_room:
                // The analytics event is sent before the navigation starts.
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "105");
                MyVoiceTeamsActivity.start(fragment.getActivity());
                break;
        }
    }
}
