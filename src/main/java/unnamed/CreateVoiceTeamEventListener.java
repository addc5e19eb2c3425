package unnamed;

import com.valnetec.coco.voice.activity.CreateVoiceTeamActivity;

import com.valnetec.coco.fragment.RadioMainFragment;

/**
 * A banner asked to create a voice team: the create screen opens.
 */
public class CreateVoiceTeamEventListener implements EventListener {
    final RadioMainFragment fragment;

    public CreateVoiceTeamEventListener(RadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.getActivity() != null) {
            CreateVoiceTeamActivity.start(fragment.getActivity(), null);
        }
    }
}
