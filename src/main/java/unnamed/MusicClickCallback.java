package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The music panel's buttons: play or pause, previous and next track, and the "more" options
 * (adding songs).
 */
public class MusicClickCallback implements MusicClickListener {
    final VoiceRoomActivity activity;

    public MusicClickCallback(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayClick(View v) {
        ServiceLocator2.get(SearchApi.class).togglePlay();
    }

    @Override
    public void onPrevClick(View v) {
        ServiceLocator2.get(SearchApi.class).previous();
    }

    @Override
    public void onNextClick(View v) {
        ServiceLocator2.get(SearchApi.class).next();
    }

    @Override
    public void onMoreClick(View v) {
        VoiceRoomActivity.showAddedMusicOptionsOf(activity);
    }
}
