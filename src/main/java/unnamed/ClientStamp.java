package unnamed;

/**
 * The time the client stamp was taken: the first call in the process, in ms, as text.
 */
public final class ClientStamp {
    private static String stamp;

    private ClientStamp() {
    }

    public static synchronized String get() {
        if (stamp == null) {
            stamp = String.valueOf(System.currentTimeMillis());
        }
        return stamp;
    }
}
