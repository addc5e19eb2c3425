package unnamed;

import com.valnetec.coco.voice.fragment.AddedMusicOptionFragment;

/**
 * While local songs are added from the options dialog, nothing is redrawn here; the room's own
 * player listener redraws the panel.
 */
public class AddedMusicListener implements MusicPlayerListener<MusicPlayerEvent> {
    final AddedMusicOptionFragment fragment;

    public AddedMusicListener(AddedMusicOptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerEvent(MusicPlayerEvent event) {
    }

    @Override
    public void refreshList() {
    }

    @Override
    public void refreshState() {
    }
}
