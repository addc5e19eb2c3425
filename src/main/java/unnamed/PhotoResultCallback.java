package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * Songs picked in the system picker were added: the music list is taken from the player again.
 */
public class PhotoResultCallback implements ResultCallback4<String> {
    final VoiceRoomActivity activity;

    public PhotoResultCallback(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        VoiceRoomActivity.getMusicAdapter(activity).setSourceList(ServiceLocator2.get(MusicPlayerManager.class).getMusicList());
        VoiceRoomActivity.getMusicAdapter(activity).notifyDataSetChanged();
    }
}
