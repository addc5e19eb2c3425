package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * An anchor the user follows invites fans into a room (an InvitedEvent): the invitation is shown
 * and confirming it enters the room (its id is the event's note).
 */
class AnchorInviteListener implements EventListener {
    final VoiceTeamBarFragment fragment;

    AnchorInviteListener(VoiceTeamBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, Object data) {
        final InvitedEvent invited = (InvitedEvent) data;
        if (invited == null || TextUtils.isEmpty(invited.note) || fragment.getContext() == null) {
            return;
        }
        ToastDialogUtil.showActionDialogWithTexts(fragment.getContext(), "邀请", invited.remark, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomJoinHelper2.joinRoom(fragment.getContext(), invited.note);
            }
        }, null, "进入");
    }
}
