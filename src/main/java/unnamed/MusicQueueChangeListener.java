/*
 * Keeps the music panel and list adapter in step with the SearchApi queue. A queue change reloads
 * the list, marks the playing index, redraws the list and picks the text for the panel's title. A
 * change of track only moves the playing mark.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.R;
import com.valnetec.common.room.VoiceRoomActivity;

import java.util.ArrayList;

public class MusicQueueChangeListener extends PlayQueueListener<MusicTrack> {

    final VoiceRoomActivity activity;

    public MusicQueueChangeListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayQueueChange(ArrayList<MusicTrack> playList) {
        // playList must be non-null, because its size is read here.
        Logger.debug("VoiceRoomActivity", "onPlayQueueChange size = " + playList.size());
        this.activity.musicListAdapter.updateDisplayList(playList);
        int curPlayIndex = ServiceLocator2.get(SearchApi.class).getPlayIndex();
        this.activity.musicListAdapter.setPlayingIndex(curPlayIndex);
        this.activity.musicListAdapter.notifyDataSetChanged();

        this.activity.musicPanel.refreshIfListVisible();
        // getCurrentTrack must not return null, because its display name is read directly.
        MusicTrack curTrack = ServiceLocator2.get(SearchApi.class).getCurrentTrack();
        String music_displayname = curTrack.getDisplayName();
        // An empty name falls back to a default: with zero tracks the panel shows the empty-queue
        // string, otherwise the unknown-track string.
        if (TextUtils.isEmpty(music_displayname)) {
            if (ServiceLocator2.get(SearchApi.class).getTrackCount() == 0) {
                music_displayname = this.activity.getResources().getString(R.string.music_empty_queue_text);
            } else {
                music_displayname = this.activity.getResources().getString(R.string.music_unkown);
            }
        }
        this.activity.musicPanel.setDisplayName(music_displayname);
    }

    @Override
    public void onPlayMusicChange() {
        // Only the playing index is refreshed here; the list contents are not reloaded.
        int curPlayIndex = ServiceLocator2.get(SearchApi.class).getPlayIndex();
        Logger.info("CocoMusicPlayer", "onPlayMusicChange index = " + curPlayIndex);
        this.activity.musicListAdapter.setPlayingIndex(curPlayIndex);
        this.activity.musicListAdapter.notifyDataSetChanged();
    }
}
