/*
 * Save-button handler for the room announcement: it reads the edited text and submits it through
 * MainApi only when it differs from the stored description.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomAnnouncementFragment;

public class AnnouncementSaveClickListener implements View.OnClickListener {
    final RoomAnnouncementFragment fragment;

    public AnnouncementSaveClickListener(RoomAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        String content = RoomAnnouncementFragment.getInputEdit(fragment).getText().toString();
        // Unchanged text sends no request, so no callback runs, no toast shows and the editor
        // stays open.
        if (!content.equals(RoomAnnouncementFragment.getAnnouncement(fragment).getDesc())) {
            // Seat mode, host-speak-only and visibility are sent as currently stored, alongside
            // the new text.
            ServiceLocator2.get(MainApi.class).fetchNamedPage(content, RoomAnnouncementFragment.getAnnouncement(fragment).getSeatMode(), RoomAnnouncementFragment.getAnnouncement(fragment).getHostSpeakOnly(), RoomAnnouncementFragment.getAnnouncement(fragment).getVisible(), new AnnouncementSaveCallback(this, fragment.getActivity()));
        }
    }
}
