/*
 * Starts the voice-team list through startForShare from the friend fragment, passing the
 * fragment's share-card flag so that screen opens in the same mode.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.FriendFragment;
import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;

public class FriendVoiceTeamClickListener implements View.OnClickListener {
    final FriendFragment fragment;

    public FriendVoiceTeamClickListener(final FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyVoiceTeamsActivity.startForShare(this.fragment.getActivity(), FriendFragment.isShareCardMode(this.fragment));
    }
}
