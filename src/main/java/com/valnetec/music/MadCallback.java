/*
 * Receives decoded PCM data from native MP3 decoding; MadTool.nativeMadInit takes it as the decode
 * callback.
 */
package com.valnetec.music;

public interface MadCallback {
    public int onPcmData(int sample, int len, int channel);
}
