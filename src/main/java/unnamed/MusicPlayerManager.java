package unnamed;

import android.content.Intent;

import java.util.List;

/**
 * The music player of the first generation of voice rooms: started and stopped with the music
 * panel, it holds the play list, plays local songs into the room and tells its listeners.
 */
public interface MusicPlayerManager {
    void start();

    void stop();

    boolean isStarted();

    List<MusicTrack> getMusicList();

    boolean canAddMusic();

    /**
     * Adds the local songs the filter lets through; the listener hears of each song added and the
     * callback gets the count.
     */
    void addMusic(MusicPlayerListener<MusicPlayerEvent> listener, MusicFilter<MusicTrack> filter, ResultCallback4<Integer> callback);

    /**
     * Adds the songs picked in the system picker (request 100).
     */
    void handleMusicResult(Intent data, ResultCallback4<String> callback);

    void seekTo(long position);

    int getVolume();

    void addPlayerEventListener(MusicPlayerListener listener);

    void removePlayerEventListener(MusicPlayerListener listener);

    void addMusicPlayerListener(MusicPlayerListener<MusicPlayerEvent> listener);

    void removeMusicPlayerListener(MusicPlayerListener<MusicPlayerEvent> listener);
}
