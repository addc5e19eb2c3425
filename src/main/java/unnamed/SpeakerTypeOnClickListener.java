/*
 * On click, closes the dialog and calls fetchNamedPage with the seat's desc, seat mode and
 * visibility, passing 1 as the third argument. SpeakerTypeOffClickListener passes 0 in that place.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.ModifySpeakerType;

public class SpeakerTypeOnClickListener implements View.OnClickListener {

    final ModifySpeakerType dialog;

    final VoiceRoomInfo seat;

    public SpeakerTypeOnClickListener(final ModifySpeakerType dialog, final VoiceRoomInfo seat) {
        this.dialog = dialog;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ServiceLocator2.get(MainApi.class).fetchNamedPage(seat.getDesc(), seat.getSeatMode(), 1, seat.getVisible(), new SpeakerTypeOnCallback(this, dialog));
    }
}
