/*
 * Removes a track from the SearchApi queue when an item's delete is clicked, but only while
 * SearchApi is active and the position is not the current index.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class MusicProgressListener implements OnMusicDeleteListener {

    final VoiceRoomActivity activity;

    public MusicProgressListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int deletedPosition) {
        if (ServiceLocator2.get(SearchApi.class).isActive() && !ServiceLocator2.get(SearchApi.class).isCurrentIndex(deletedPosition)) {
            ServiceLocator2.get(SearchApi.class).removeAt(deletedPosition);
        }
    }
}
