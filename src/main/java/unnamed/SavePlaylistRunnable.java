/*
 * Removes one track's stored entry by path on the worker pool; MusicManager.remove schedules it
 * only after the playlist removal succeeds.
 */
package unnamed;

class SavePlaylistRunnable implements Runnable {
    final MusicManager owner;
    final String path;

    SavePlaylistRunnable(MusicManager musicManager, String path) {
        this.owner = musicManager;
        this.path = path;
    }

    @Override
    public void run() {
        MusicListDao.removeMusic(this.path);
    }
}
