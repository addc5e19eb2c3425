/*
 * On click, closes the dialog and calls fetchNamedPage with the seat's desc, seat mode and
 * visibility, passing 0 as the third argument. SpeakerTypeOnClickListener passes 1 in that place.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.ModifySpeakerType;

public class SpeakerTypeOffClickListener implements View.OnClickListener {

    final ModifySpeakerType dialog;

    final VoiceRoomInfo seat;

    public SpeakerTypeOffClickListener(final ModifySpeakerType dialog, final VoiceRoomInfo seat) {
        this.dialog = dialog;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ServiceLocator2.get(MainApi.class).fetchNamedPage(seat.getDesc(), seat.getSeatMode(), 0, seat.getVisible(), new SpeakerTypeOffCallback(this, dialog));
    }
}
