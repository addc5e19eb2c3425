package unnamed;

/**
 * The same helper as DensityUtil, under the name some screens use.
 */
public class DensityUtils extends DensityUtil {
}
