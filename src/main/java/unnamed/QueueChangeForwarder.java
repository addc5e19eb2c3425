/*
 * Forwards each loaded queue list to the player's eventHandler as message 102, to be handled on
 * that handler's thread.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 播放队列数据变更
 */
class QueueChangeForwarder implements ListLoadCallback<MusicTrack> {

    final MusicPlayer player;

    QueueChangeForwarder(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onLoaded(ArrayList<MusicTrack> list) {
        player.eventHandler.obtainMessage(102, list).sendToTarget();
    }

}
