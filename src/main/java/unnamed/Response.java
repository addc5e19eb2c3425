package unnamed;

/**
 * Outcome of a static data upload: success flag and the server's (or the error's) message.
 */
public class Response {
    public boolean success;
    public String message;
}
