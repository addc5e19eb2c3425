/*
 * Adapts the speech-engine interface to the native MJNI front end, creating one MJNI object per
 * engine in the constructor. Each method forwards to the matching mfe call and passes its result
 * through, except exit, which discards the native result and always returns 0.
 */
package unnamed;

import com.baidu.voicerecognition.android.MJNI;

class MjniEngine implements SpeechEngine {

    private MJNI mjni;

    public MjniEngine() {
        mjni  = new MJNI();
    }

    @Override
    public int init() {
        return mjni.mfeInit();
    }

    @Override
    public int exit() {
        mjni.mfeExit();
        return 0;
    }

    @Override
    public int sendData(short[] data, int len) {
        return mjni.mfeSendData(data, len);
    }

    @Override
    public int readData(byte[] buff, int max_size) {
        return mjni.mfeGetCallbackData(buff, max_size);
    }

    @Override
    public int detect() {
        return mjni.mfeDetect();
    }

    @Override
    public int setParam(int nParamId, int nParamValue) {
        return mjni.mfeSetParam(nParamId, nParamValue);
    }
}
