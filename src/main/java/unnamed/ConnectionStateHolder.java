package unnamed;

/**
 * The state of the long connection as NetworkService last saw it.
 */
public class ConnectionStateHolder {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    private volatile int state = DISCONNECTED;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isConnected() {
        return state == CONNECTED;
    }
}
