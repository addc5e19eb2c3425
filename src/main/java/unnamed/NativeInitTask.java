/*
 * Runs the native MadTool init on the player's executor, then sets initialized only when it
 * returns 0.
 */
package unnamed;

import com.valnetec.music.MadTool;

/**
 * 在子线程对底层播放器进行初始化
 */
class NativeInitTask implements Runnable {

    final MusicPlayer player;

    NativeInitTask(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        int result = MadTool.nativeMadInit(player.madCallback, player.pcmBuffer, 0);
        Logger2.info(MusicPlayer.LOG_TAG,
                "startPlay MadTool.nativeMadInit return " + result + " getVolume " + player.size());
        player.initialized = (result == 0);
        // The saved volume is applied as gain even when init failed.
        MadTool.nativeAdjustGain(player.size() * 1.0f / 100);
    }

}
