package unnamed;

/**
 * The analytics calls under the name RpcManager uses: the same as Analytics.
 */
public class AnalyticsHelper extends Analytics {
}
