/*
 * Music filter that accepts a track only when it lasts at least one minute.
 */
package unnamed;

import com.valnetec.common.room.AddedMusicOptionFragment;

public class AddedMusicFilter implements MusicFilter<MusicTrack> {

    final AddedMusicOptionFragment fragment;

    public AddedMusicFilter(AddedMusicOptionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Duration is compared in milliseconds: 1 * 60 * 1000 = 60000, so a 59999 ms track is rejected
     * and a 60000 ms track passes.
     */
    @Override
    public boolean accept(MusicTrack item) {
        //时长不少于1分钟
        return (item.getDuration() >= 1 * 60 * 1000);
    }
}
