package unnamed;

/**
 * Told when a track of the room's music list is removed (its position).
 */
public interface MusicListListener extends OnMusicDeleteListener {
}
