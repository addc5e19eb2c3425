package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 * The TCP link to the LD server. Each packet on the wire is a 4-byte little-endian body length
 * followed by the body (one encoded LdMessage). Bodies are sent and received in clear until the
 * key exchange sets the keys; from then on each direction runs through its own KeyedCipher
 * stream (setLocalKey for what we send, setServerKey for what we receive). The length prefix is
 * never ciphered.
 * <p>
 * States: 0 closed, 1 connecting, 2 connected. connect and receive run on the connection thread;
 * a connected link reports onStart, every received body through onSuccess, and a broken link
 * through onError (an explicit close reports nothing).
 */
class SocketConnection {
    static final int STATE_CLOSED = 0;
    static final int STATE_CONNECTING = 1;
    static final int STATE_CONNECTED = 2;
    /** Largest body accepted: an LdMessage header plus its largest (compressed) payload. */
    static final int MAX_BODY = 65472 + 20;
    static final int DEFAULT_CONNECT_TIMEOUT = 10000;

    private final UploadCallback callback;
    private final Object lock = new Object();
    private volatile int state = STATE_CLOSED;
    private SocketChannel channel;
    private Selector selector;
    private KeyedCipher sendCipher;
    private KeyedCipher receiveCipher;
    private final ByteBuffer readBuffer = ByteBuffer.allocate(2 * (MAX_BODY + 4));
    private int readTimeout;

    SocketConnection(UploadCallback callback) {
        this.callback = callback;
    }

    int getState() {
        return state;
    }

    void setReadTimeout(int timeout) {
        this.readTimeout = timeout;
    }

    /**
     * Opens the link (timeout in ms, 0 for the default); token identifies the app build and is
     * not sent. Reports onStart when connected, onError when the server cannot be reached.
     */
    void connect(String host, int port, int timeout, String token) {
        close(0);
        SocketChannel opened = null;
        try {
            synchronized (lock) {
                state = STATE_CONNECTING;
                opened = SocketChannel.open();
                opened.socket().connect(new InetSocketAddress(host, port), timeout > 0 ? timeout : DEFAULT_CONNECT_TIMEOUT);
                opened.socket().setTcpNoDelay(true);
                opened.configureBlocking(false);
                selector = Selector.open();
                opened.register(selector, SelectionKey.OP_READ);
                channel = opened;
                sendCipher = null;
                receiveCipher = null;
                readBuffer.clear();
                state = STATE_CONNECTED;
            }
        } catch (IOException | RuntimeException e) {
            Logger2.warn("SocketConnection", "connect %s:%d failed: %s", host, port, e);
            closeQuietly(opened);
            close(0);
            callback.onError(-1, "connect failed: " + e.getMessage());
            return;
        }
        callback.onStart();
    }

    /** Keys what we send from now on. */
    void setLocalKey(byte[] key) {
        synchronized (lock) {
            sendCipher = new KeyedCipher(key, null);
        }
    }

    /** Keys what we receive from now on. */
    void setServerKey(byte[] key) {
        synchronized (lock) {
            receiveCipher = new KeyedCipher(key, null);
        }
    }

    /**
     * Waits up to timeout ms for data and hands every complete body to onSuccess. A link the
     * server closed, or a length the protocol does not allow, closes it and reports onError.
     */
    void receive(long timeout) throws IOException {
        Selector sel = selector;
        SocketChannel ch = channel;
        if (state != STATE_CONNECTED || sel == null || ch == null) {
            return;
        }
        if (sel.select(timeout) == 0) {
            return;
        }
        sel.selectedKeys().clear();
        int read = ch.read(readBuffer);
        if (read < 0) {
            fail(-2, "connection closed by server");
            return;
        }
        readBuffer.flip();
        while (readBuffer.remaining() >= 4) {
            int length = ByteUtil.readIntLE(readBuffer.array(), readBuffer.position());
            if (length < 0 || length > MAX_BODY) {
                fail(-3, "bad packet length " + length);
                return;
            }
            if (readBuffer.remaining() < 4 + length) {
                break;
            }
            readBuffer.position(readBuffer.position() + 4);
            byte[] body = new byte[length];
            readBuffer.get(body);
            KeyedCipher cipher = receiveCipher;
            if (cipher != null) {
                cipher.crypt(body, 0, body, 0, length);
            }
            callback.onSuccess(body);
        }
        readBuffer.compact();
    }

    boolean send(byte[] data, int offset, int length, int flags) {
        synchronized (lock) {
            if (state != STATE_CONNECTED || channel == null) {
                return false;
            }
            byte[] frame = new byte[4 + length];
            ByteUtil.writeIntLE(frame, 0, length);
            if (sendCipher != null) {
                sendCipher.crypt(data, offset, frame, 4, length);
            } else {
                System.arraycopy(data, offset, frame, 4, length);
            }
            ByteBuffer out = ByteBuffer.wrap(frame);
            try {
                while (out.hasRemaining()) {
                    if (channel.write(out) == 0) {
                        Thread.yield();
                    }
                }
                return true;
            } catch (IOException e) {
                Logger2.warn("SocketConnection", "send failed: %s", e);
            }
        }
        fail(-4, "send failed");
        return false;
    }

    void write(byte[] data) {
        send(data, 0, data.length, 0);
    }

    void sendPacket(byte[] data) {
        send(data, 0, data.length, 0);
    }

    /** Closes the link without reporting; reason is only logged. */
    void close(int reason) {
        synchronized (lock) {
            if (state != STATE_CLOSED) {
                Logger2.debug("SocketConnection", "close, reason = %d", reason);
            }
            state = STATE_CLOSED;
            closeQuietly(channel);
            channel = null;
            if (selector != null) {
                try {
                    selector.close();
                } catch (IOException ignored) {
                }
                selector = null;
            }
        }
    }

    private void fail(int code, String message) {
        close(code);
        callback.onError(code, message);
    }

    private static void closeQuietly(SocketChannel ch) {
        if (ch != null) {
            try {
                ch.close();
            } catch (IOException ignored) {
            }
        }
    }
}
