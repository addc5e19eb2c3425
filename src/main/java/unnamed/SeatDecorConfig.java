/*
 * Holds seat layout sizes and colours shared by all seat decorations. The constructor sets
 * unscaled base sizes, and scaleByDensity turns them into pixels; createDefault does both with the
 * app's display density. Colours and density are never scaled.
 */
package unnamed;

import com.valnetec.core.CocoCoreApplication;

public final class SeatDecorConfig {

    /**
     * Side of the square seat area, which the decorations centre horizontally in the view.
     */
    public int seatSize;
    public int topPadding;
    /**
     * Bottom of the seat square, measured from the view's top.
     */
    public int contentTop;
    public int maxIconSize;
    public int maxBadgeSize;
    public int innerPadding;
    public int iconSize;
    public int spacing;
    /**
     * SeatRightDecor uses this as its icon size cap.
     */
    public int maxTextWidth;
    public int ringWidth;
    public int ringColor;
    public int[] gradientColors;
    public int borderWidth;
    /**
     * How far SeatRightDecor's icon is inset from the seat's top-right corner.
     */
    public int textGap;
    public final float density;

    public SeatDecorConfig(float density) {
        this.seatSize = 44;
        this.topPadding = 2;
        // Before scaling this is 2 * topPadding (4). scaleByDensity replaces it with seatSize +
        // topPadding.
        this.contentTop = this.topPadding + this.topPadding;
        this.maxIconSize = 14;
        this.maxBadgeSize = 14;
        this.innerPadding = 0;
        this.iconSize = 14;
        this.spacing = 0;
        this.maxTextWidth = 17;
        this.textGap = 0;
        this.ringWidth = 10;
        this.ringColor = -1694498817;
        this.borderWidth = 2;
        this.gradientColors = new int[]{-11264, -1351424, -16732946, -7355617};
        this.density = density;
    }

    public static SeatDecorConfig createDefault() {
        SeatDecorConfig config = new SeatDecorConfig(CocoCoreApplication.getAppContext().getResources().getDisplayMetrics().density);
        // Must run exactly once. A second call multiplies the sizes again.
        config.scaleByDensity();
        return config;
    }

    public void scaleByDensity() {
        // Each size is truncated to an int after multiplying. For example, density 2.75 turns
        // seatSize 44 into 121 and topPadding 2 into 5 (5.5 truncated).
        this.seatSize = (int) ((float) this.seatSize * this.density);
        this.topPadding = (int) ((float) this.topPadding * this.density);
        // Derived from the already scaled values, for example 132 + 6 = 138 at density 3.
        this.contentTop = this.seatSize + this.topPadding;
        this.maxIconSize = (int) ((float) this.maxIconSize * this.density);
        this.maxBadgeSize = (int) ((float) this.maxBadgeSize * this.density);
        this.innerPadding = (int) ((float) this.innerPadding * this.density);
        this.iconSize = (int) ((float) this.iconSize * this.density);
        this.spacing = (int) ((float) this.spacing * this.density);
        this.maxTextWidth = (int) ((float) this.maxTextWidth * this.density);
        this.textGap = (int) ((float) this.textGap * this.density);
        this.ringWidth = (int) ((float) this.ringWidth * this.density);
        this.borderWidth = (int) ((float) this.borderWidth * this.density);
    }
}
