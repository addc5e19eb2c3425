/*
 * Callback contract for receiving audio data delivered in a ByteBuffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ByteBufferConsumer {
    void onAudioData(ByteBuffer byteBuffer);
}
