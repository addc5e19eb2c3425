package unnamed;

/**
 * The pull state a pull-to-refresh frame hands its header on every move (onPositionChange). The
 * headers in this app read their own position instead, so it carries nothing they use.
 */
public class PullIndicator {
}
