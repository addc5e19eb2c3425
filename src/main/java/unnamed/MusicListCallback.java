package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * A track was removed from the room's music list: the list is taken from the player again.
 */
public class MusicListCallback implements MusicListListener {
    final VoiceRoomActivity activity;

    public MusicListCallback(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int deletedPosition) {
        VoiceRoomActivity.getMusicAdapter(activity).setSourceList(ServiceLocator2.get(MusicPlayerManager.class).getMusicList());
        VoiceRoomActivity.getMusicAdapter(activity).notifyDataSetChanged();
    }
}
