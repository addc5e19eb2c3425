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
        // Unmatched view ids are ignored.
        switch (view.getId()) {
            case R.id.hot_room_14e:
                HotRoomFragment.openCreateVoiceTeamFor(fragment);
                break;
            case R.id.room_main_1a0:
                WelfareActivity.launch(fragment.getActivity());
                break;
            case R.id.room_main_1a3:
                // The stats event is reported before the screen opens.
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "105");
                MyVoiceTeamsActivity.start(fragment.getActivity());
                break;
        }
    }
}
