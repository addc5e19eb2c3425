/*
 * Receives each decoded PCM block on the decoding thread and feeds it to VoiceEngine. It counts
 * the bytes written to derive a play position for lyrics and listeners. It shares state with
 * MusicPlayer and DecodeTask: tempMode and tempIndex hold the last sample rate and channel count,
 * autoPlay and lastVolume control leading silence, and lastPosition counts bytes. It returns the
 * player's play mark after acting on it.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.text.TextUtils;

import com.valnetec.music.MadCallback;

import java.util.Arrays;

/**
 * C层解码时回调，输出 PCM 数据
 */
class PcmCallback implements MadCallback {
    private static final String TAG = "CocoMusicPlayer";

    final MusicPlayer player;
    private byte[] block = new byte[0];

    PcmCallback(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public int onPcmData(int channels, int samplerate, int decodeRet) {
        // The first block after a release re-enables echo and applies this block's format.
        if (player.released) {
            player.released = false;
            VoiceEngine.setEchoEnabled(true);
            VoiceEngine.setParameter(samplerate, channels);
        }
        // A new sample rate or channel count, including on the first block, reconfigures
        // VoiceEngine.
        if (player.tempMode != samplerate || player.tempIndex != channels) {
            Logger2.warn(TAG, "mMadCallback new AudioTrack channels = " + channels + " samplerate = " + samplerate
                    + " minBufferSize = " + AudioTrack.getMinBufferSize(samplerate, (channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO), AudioFormat.ENCODING_PCM_16BIT));
            player.tempMode = samplerate;
            player.tempIndex = channels;
            VoiceEngine.setParameter(samplerate, channels);
        }
        if (!player.autoPlay) {
            byte[] data = copyPcm(decodeRet);
            int writeRet = 0;
            // Polls every 10 ms until there is room for the whole block, or until the mark turns
            // to -1, so a stop never waits for space.
            while (true) {
                //传入 -1 查询当前可写入的字节数
                writeRet = VoiceEngine.writeAudio(null, 0, -1);
                if (writeRet < decodeRet) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (writeRet >= decodeRet || player.getPlayMark() == -1) {
                    break;
                }
            }
            writeRet = VoiceEngine.writeAudio(data, 0, decodeRet);
            player.lastPosition += decodeRet;
        } else {
            // lastVolume goes 0, 1, 2, and autoPlay clears on the third block. So three blocks of
            // tempMode zero bytes replace those blocks' decoded data.
            if (player.lastVolume++ > 1) {
                player.autoPlay = false;
                player.lastVolume = 0;
            }
            byte[] data = new byte[player.tempMode];
            Arrays.fill(data, (byte) 0);
            VoiceEngine.writeAudio(data, 0, data.length);
            player.lastPosition += data.length;
        }
        //毫秒 = 已写入字节数 * 1000 / (采样率 * 声道数 * 2)，再减去 700 毫秒
        int playMark = player.getPlayMark();
        if (player.tempMode != 0 && player.tempIndex != 0 && !TextUtils.isEmpty(player.songId) && !TextUtils.isEmpty(player.playId)) {
            // At 44100 Hz stereo, one second is 44100 × 2 × 2 = 176400 bytes. A lastPosition of
            // 352800 gives 2000 − 700 = 1300 ms. The non-zero checks guard the division.
            long position = Math.max(0, player.lastPosition * 1000 / (player.tempMode * player.tempIndex * 2) - 700);
            LyricManager.getInstance().updateProgress(player.songId, player.playId, playMark, position);
            // the newest position only reaches the listeners
            player.eventHandler.removeMessages(ListenerNotifier.MESSAGE_PROGRESS);
            player.eventHandler.obtainMessage(ListenerNotifier.MESSAGE_PROGRESS, (int) position, 0).sendToTarget();
        }
        // Mark 1 parks the decoding thread on waitLock until another thread notifies it.
        if (playMark == 1) {
            synchronized (player.waitLock) {
                try {
                    player.waitLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (playMark == -1) {
            player.lastPosition = 0;
            VoiceEngine.getStatus();
            VoiceEngine.setEchoEnabled(false);
            Logger2.info(TAG, "mark == MARK_STOP MveManager.musicReset()");
        }
        return playMark;
    }

    /**
     * The block the decoder put in the player's buffer. That buffer is a direct one, which need not
     * have an array behind it (on the JVM it has none), so its bytes are copied out.
     */
    private byte[] copyPcm(int length) {
        if (block.length < length) {
            block = new byte[length];
        }
        // duplicate() leaves the player buffer's position and limit untouched. The returned array
        // is shared and holds valid data only until the next call.
        java.nio.ByteBuffer pcm = player.pcmBuffer.duplicate();
        pcm.clear();
        pcm.get(block, 0, length);
        return block;
    }
}
