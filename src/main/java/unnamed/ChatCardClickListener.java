package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valnetec.common.room.dialog.RoomMemberOpreate;

/**
 * Routes a tap on a card message to a profile or detail screen, chosen by conversation type and
 * whether the message came from someone else.
 */
final class ChatCardClickListener implements View.OnClickListener {

    final ChatMessage message;
    final FragmentActivity activity;

    ChatCardClickListener(ChatMessage message, FragmentActivity activity) {
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A user id of -1 makes the tap do nothing.
        if (message.getUserId() != -1) {
            // Type 5 opens the target's detail for incoming messages and the own profile for
            // outgoing ones.
            if (message.getConversationType() == 5) {
                if (message.isComMsg()) {
                    DifferenceHandler.getHandler(DifferenceActionModule.class)
                            .openContactDetail(activity, message.getTargetId());
                } else {
                    DifferenceHandler.getHandler(DifferenceActionModule.class)
                            .openSelfProfile(activity);
                }
            } else if (message.getConversationType() == 2) {
                DifferenceHandler.getHandler(DifferenceActionModule.class)
                        .openGroupMemberCard(activity,
                                message.getTargetId(), message.getUserId());
            } else if (message.getConversationType() == 8) {
                if (message.isComMsg()) {
                    // Type 8 shows the member dialog for the sender, built from the message
                    // fields, instead of opening a screen.
                    SeatMember seatMember = new SeatMember();
                    seatMember.setNickName(message.getUserName());
                    seatMember.setUid(message.getUserId());
                    seatMember.setHeadimgurl(message.getAvatarUrl());
                    seatMember.setRoleKey(message.getTagIds());
                    RoomMemberOpreate.newInstance(seatMember, false, 0).
                            show(activity.getSupportFragmentManager(), "RoomMemberOpreate");
                } else {
                    DifferenceHandler.getHandler(DifferenceActionModule.class)
                            .openSelfProfile(activity);
                }
            } else {
                // Every other type opens the sender's contact detail, or the own profile for
                // outgoing messages.
                if (message.isComMsg()) {
                    DifferenceHandler.getHandler(NavigatorModule.class)
                            .openContactDetail(activity, message.getUserId());
                } else {
                    DifferenceHandler.getHandler(DifferenceActionModule.class)
                            .openSelfProfile(activity);
                }
            }
        }
    }
}
