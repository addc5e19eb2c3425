/*
 * Singleton that passes audio bytes from a producer to a consumer through one connected piped
 * stream pair with a 1024-byte buffer. reset must run before use, because both pipes stay null
 * until then and write and read do nothing without them. A producer calls write and then finish. A
 * consumer calls read, which waits in 50 ms slices until enough bytes are buffered, or until
 * finish or closePipes is called. The object's monitor, closed, finished, waitingForData and
 * threshold coordinate the two sides.
 */
package unnamed;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class AudioEngine {

    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    private static AudioEngine instance = null;

    /**
     * Buffer capacity in bytes; read caps the amount it waits for at this value, since the pipe
     * can never hold more.
     */
    private static final int PIPE_SIZE = 1024;

    private PipedInputStream pipeIn;

    private PipedOutputStream pipeOut;

    /**
     * Set by closePipes and cleared by reset; volatile so isOpen sees the change without taking
     * the lock.
     */
    private volatile boolean closed;
    private boolean finished;
    /**
     * Set by read before each wait and cleared by write when it notifies.
     */
    private boolean waitingForData = true;
    /**
     * Byte count the current reader waits for, min(length, PIPE_SIZE); write compares available()
     * against it.
     */
    private int threshold;

    private AudioEngine() {
    }

    public static AudioEngine getInstance() {
        if (instance == null) {
            synchronized (AudioEngine.class) {
                if (instance == null) {
                    instance = new AudioEngine();
                }
            }
        }

        return instance;
    }

    /**
     * close the previous pipes and open a new connected pair.
     */
    public void reset() {
        closePipes();

        pipeIn = new PipedInputStream(PIPE_SIZE);
        try {
            pipeOut = new PipedOutputStream(pipeIn);
        } catch (IOException e) {
            e.printStackTrace();
        }
        finished = false;
        closed = false;
    }

    public void closePipes() {
        // Set before the streams close so that a reader in read's wait loop leaves it at its next
        // check, within 50 ms.
        closed = true;
        if (pipeIn != null) {
            try {
                pipeIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        if (pipeOut != null) {
            try {
                pipeOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public boolean isOpen() {
        return !closed;
    }

    /**
     * write to the pipe.
     */
    public void write(byte[] data, int offset, int length) {

        try {
           // Bytes are dropped silently before reset or when data is null; the write can block
           // while the 1024-byte buffer is full until read drains it.
           if (pipeOut != null && data != null) {
               pipeOut.write(data, offset, length);
               // Wakes a waiting reader only once it can read the length it asked for (capped at
               // the pipe size), and
               // only once per wait.
               if (pipeIn != null && pipeIn.available() >= threshold && waitingForData) {
                   synchronized (this) {
                       waitingForData = false;
                       this.notifyAll();
                   }

               }
           }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * read data from pipe.
     * 
     * @return bytes read, 0 once finished and drained, -1 without a pipe or on error
     */
    public int read(byte[] data, int offset, int length) {
        int ret = -1;
        if (pipeIn != null) {
            try {
                // Asking for 4096 bytes waits for only 1024, since the pipe never holds more;
                // asking for 320 waits for 320.
                int wanted = Math.min(length, PIPE_SIZE);
                // Rechecked after each notify or 50 ms timeout; the loop ends when enough bytes
                // are buffered, or when finish or closePipes has run.
                while (pipeIn.available() < wanted) {
                    synchronized (this) {
                        if (finished || closed) {
                            break;
                        }
                        threshold = wanted;
                        waitingForData = true;
                        try {
                            // Because the wait is timed, a missed notify delays the reader by at
                            // most 50 ms.
                            this.wait(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                
                if (pipeIn != null) {
                    // 0 is returned as the end marker only when the producer has finished and
                    // nothing is buffered; otherwise whatever is available is read, which may be
                    // less than wanted.
                    if (finished && pipeIn.available() <= 0) {
                        ret = 0;
                    } else {
                        ret = pipeIn.read(data, offset, length);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * notify data eof
     */
    public void finish() {
        // notifyAll wakes a waiting reader at once instead of after its timeout; finished stays
        // set until the next reset.
        synchronized (this) {
            finished = true;
            this.notifyAll();
        }
    }


}
