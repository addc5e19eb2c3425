/*
 * Turns player errors reported to the playlist into short toasts shown through the owner. Four
 * error kinds each map to a fixed Chinese message, and any other PlayerError shows nothing.
 */
package unnamed;

class MusicErrorListener extends PlayerListenerAdapter {
    final MusicManager owner;

    MusicErrorListener(MusicManager musicManager) {
        this.owner = musicManager;
    }

    @Override
    public void onError(PlayerError playerError) {
        switch (playerError) {
            case FILE_UNAVAILABLE:
                this.owner.showToast("文件已损坏");
                break;
            case QUEUE_EMPTY:
                this.owner.showToast("当前队列没有歌曲，请添加后再试");
                break;
            case INDEX_ERROR:
                this.owner.showToast("找不到歌曲文件");
                break;
            case DECODE_ERROR:
                this.owner.showToast("音乐文件已损坏");
                break;
            default:
                break;
        }
    }
}
