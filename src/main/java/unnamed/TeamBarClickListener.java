/*
 * Handles taps on the voice team bar: logs the click under the fragment's tag and rejoins the
 * current room from the host activity.
 */
package unnamed;

import android.view.View;

class TeamBarClickListener implements View.OnClickListener {

    final VoiceTeamBarFragment fragment;

    TeamBarClickListener(VoiceTeamBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger2.log(fragment.logTag, "vtTitleBar onClick");
        RoomJoinHelper2.rejoinCurrentRoom(fragment.activity);
    }
}
