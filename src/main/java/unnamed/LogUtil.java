package unnamed;

/**
 * The app's log under the name some managers use: the same static calls as Logger2.
 */
public class LogUtil extends Logger2 {
}
