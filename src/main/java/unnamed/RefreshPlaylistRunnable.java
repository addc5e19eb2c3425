/*
 * Runs MusicManager.refreshPlaylist on the worker pool, as scheduled by setSearchTimeout.
 */
package unnamed;

class RefreshPlaylistRunnable implements Runnable {
    final MusicManager owner;

    RefreshPlaylistRunnable(MusicManager musicManager) {
        this.owner = musicManager;
    }

    @Override
    public void run() {
        this.owner.refreshPlaylist();
    }
}
