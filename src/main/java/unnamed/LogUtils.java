package unnamed;

/**
 * The app log under the name the base screens use: the same static calls as Logger2
 * (debug/info/error/log(tag, msg[, args])).
 */
public class LogUtils extends Logger2 {
}
