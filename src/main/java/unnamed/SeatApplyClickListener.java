/*
 * Menu click handler that closes the menu and opens a profile screen for the given seat id. Which
 * screen opens depends on the platform and on whether the id equals the popup's owner uid.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.valnetec.common.room.dialog.VoiceTeamRoomMenuPopup;

public class SeatApplyClickListener implements View.OnClickListener {
    final VoiceTeamRoomMenuPopup popup;
    final int seatId;

    public SeatApplyClickListener(VoiceTeamRoomMenuPopup popup, int seatId) {
        this.popup = popup;
        this.seatId = seatId;
    }

    @Override
    public void onClick(View v) {
        popup.dismissMenu();
        // Nothing more happens when either the owner uid or the seat id is zero or negative.
        if (VoiceTeamRoomMenuPopup.getOwnerUid(popup) <= 0 || seatId <= 0) {
            return;
        }
        // On the SDK platform, every valid id goes to the navigator's contact detail. Otherwise,
        // the owner's own id opens my-account detail and any other id opens contact detail through
        // the action module.
        if (PlatformUtils.isSdkPlatform()) {
            DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(popup.getActivity(), seatId);
        } else if (VoiceTeamRoomMenuPopup.getOwnerUid(popup) == seatId) {
            DifferenceHandler.getHandler(DifferenceActionModule.class).openMyAccountDetail((Context) VoiceTeamRoomMenuPopup.getFragmentActivity(popup));
        } else {
            DifferenceHandler.getHandler(DifferenceActionModule.class).openContactDetail(VoiceTeamRoomMenuPopup.getFragmentActivity(popup), seatId);
        }
    }
}
