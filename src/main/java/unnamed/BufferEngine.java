/*
 * Implements the speech-engine contract over caller-supplied 16-bit samples instead of native
 * code. sendData copies the samples into a native-order byte array, and readData hands them back,
 * prefixing a four-byte header on the first read. A null or zero-length send marks the stream
 * stopped, so detect reports 2 and reads return 0. init resets the first-read and stop flags, so
 * it must run before each new stream; setParam accepts only id 13, the sample rate.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class BufferEngine implements SpeechEngine {

    private  byte[] mData;

    private int mLen = 0;

    private int mDate_rate = 8000;

    private boolean mFirst = true;

    private boolean mStop = false;

    @Override
    public int init() {
        mFirst = true;
        mStop = false;
        mLen = 0;
        return 0;
    }

    @Override
    public int exit() {
        return 0;
    }

    @Override
    public int sendData(short[] data, int len) {

        if (data != null && len != 0) {
            // Clamps len to the array size; for example, len 500 with a 320-sample array copies
            // 320 samples.
            mLen = len > data.length ? data.length : len;
            // The buffer is sized on data.length rather than mLen, so bytes past the copied
            // samples stay zero.
            final ByteBuffer buffer = ByteBuffer.allocate(data.length*2);
            buffer.clear();
            buffer.order(ByteOrder.nativeOrder());
            for (int i = 0; i < mLen; ++i) {
                buffer.putShort(i*2, data[i]);
            }
            mData = buffer.array();
        } else {
            mStop = true;
        }
        return 0;
    }

    @Override
    public int readData(byte[] buff, int max_size) {
        int num = 0;
        if (!mStop) {
            if (mFirst) {
                // Header byte 5 marks 16000 and 1 marks 8000; any other rate leaves buff[0] as the
                // caller had it.
                if (mDate_rate == 16000) {
                    buff[0] = 5;
                } else if (mDate_rate == 8000) {
                    buff[0] = 1;
                }
                buff[1] = 0;
                buff[2] = 0;
                buff[3] = 0;
                for (int i = 0; i < mData.length && i + 4 < max_size; ++i) {
                    buff[i+4] = mData[i];
                }
                // For example, 320 samples with max_size 1024 gives min(644, 1024) = 644 bytes,
                // header included.
                num = Math.min(mLen*2 + 4, max_size);
                mFirst = false;
            } else {
                // Every later read returns the whole latest buffer again; nothing tracks how much
                // has been consumed.
                for (int i = 0; i < mData.length && i < max_size; ++i) {
                    buff[i] = mData[i];
                }
                num = Math.min(mLen*2, max_size);
            }
        }
        return num;
    }

    @Override
    public int detect() {
        return mStop ? 2 : 1;
    }

    @Override
    public int setParam(int nParamId, int nParamValue) {
        // Any id other than 13 is rejected with -109 and changes nothing.
        int err = -109;
        if (nParamId == 13) {
            mDate_rate = nParamValue;
            err = 0;
        }
        return err;
    }
}
