package unnamed;

/**
 * Display helper under the name the chat adapter uses: the same as DensityUtil.
 */
public class DisplayUtils extends DensityUtil {
}
