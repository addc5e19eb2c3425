package unnamed;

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
            case 2131427662:
                HotRoomFragment.openCreateVoiceTeamFor(fragment);
                break;
            case 2131427744:
                WelfareActivity.launch(fragment.getActivity());
                break;
            case 2131427747:
                // The stats event is reported before the screen opens.
                StatsReporter.report(CocoCoreApplication.getAppContext(), "105");
                MyVoiceTeamsActivity.start(fragment.getActivity());
                break;
        }
    }
}
