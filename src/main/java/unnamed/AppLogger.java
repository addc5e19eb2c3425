package unnamed;

/**
 * The app's log under the name some screens use: the same static calls as Logger2.
 */
public class AppLogger extends Logger2 {
}
