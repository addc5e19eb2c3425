/*
 * Computes the angle from one integer point to another, clockwise from "up" where a smaller y is
 * higher, and the straight-line distance that calculation uses.
 */
package unnamed;

/**
 * @description 方位角计算工具类
 */
public class BearingUtils {

    /**
     * 计算两点之间的方位角（默认北偏角）
     * @param g0
     * @param g1
     * @return
     */
    public static double bearing(int[] g0, int[] g1) {
        double bearingAngle = 0.0;
        // 如果两个点X坐标相同，则在Y轴上，夹角为0（上方）或者180度（下方）
        if(g0[0] == g1[0]) {
            if(g0[1] >= g1[1]) {
                bearingAngle = 0.0;
            } else {
                bearingAngle = 180.0;
            }
            return bearingAngle;
        }
        // Helper point 3 units above g0; the law of cosines on triangle g0, g1, g2 gives the angle
        // at g0. For example, g0=(0,0) and g1=(3,0) give d0=3, d1≈4.243 and cos=0, so 90 degrees.
        int[] g2 = new int[]{ g0[0], g0[1] - 3 };
        double d0 = distance(g0, g1);
        double d1 = distance(g1, g2);
        double cosIn = (Math.pow(3, 2) + Math.pow(d0, 2) - Math.pow(d1, 2)) / (3 * d0 * 2);
        // Clamped because rounding can push the cosine just outside the domain of acos.
        if(cosIn < -1) {
            cosIn = -1;
        }
        if(cosIn > 1) {
            cosIn = 1;
        }
        double rad1 = Math.acos(cosIn);
        bearingAngle = Math.toDegrees(rad1);
        // acos yields only 0..180, so targets to the left are mirrored into 180..360.
        if(g0[0] >= g1[0]) {
            bearingAngle = 360 - bearingAngle;
        }
        return bearingAngle;
    }

    /**
     * 计算两点间距离
     * @param g0
     * @param g1
     * @return
     */
    public static double distance(int[] g0, int[] g1) {
        int x0 = g0[0];
        int y0 = g0[1];
        int x1 = g1[0];
        int y1 = g1[1];
        return Math.sqrt(Math.pow((x1 - x0), 2) + Math.pow((y1 - y0), 2));
    }
}
