/*
 * Holds seat layout sizes as dp values plus colors. applyDensity converts the sizes to pixels in
 * place and returns the same object, so create().applyDensity() gives a pixel-ready config.
 * applyDensity must run once per instance, because each call converts the current values again.
 * The class also maps a seat index to its drawable resource.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.core.CocoCoreApplication;

// 座椅布局配置
public class SeatLayoutConfig {

    // 尺寸以dp为单位（在applyDensity()时转换为像素值）
    private float strokeWidth;
    public int iconSize;
    public int iconTopMargin;
    /**
     * Unlike the other sizes, applyDensity multiplies these by the raw display density instead of
     * passing them through dpToPx, so they stay fractional; at density 3, 1.666 becomes 4.998.
     */
    public float[] scaleLevels;
    public int lineSpacing;
    public int smallSpacing;
    public int bottomMargin;
    public int labelGap;
    public int badgeMargin;
    /**
     * Set to iconSize / 2 in dp (44 / 2 = 22). applyDensity converts it separately rather than
     * recomputing it from the pixel iconSize.
     */
    public int iconCenterOffset;
    /**
     * The colors are packed ARGB ints.
     */
    public int normalColor;
    public int selectedColor;
    /**
     * Twelve resource ids in seat order; index 0 is the first seat.
     */
    private static final int[] seatIconIds;
    private static final int[] highlightColors;
    public int textColor;

    public SeatLayoutConfig() {
        this.normalColor = -1711276033;
        this.selectedColor = -11264;
        this.strokeWidth = 6.0f;
        this.iconSize = 44;
        this.iconTopMargin = 8;
        this.scaleLevels = new float[]{1.0f, 1.666f, 2.332f, 3.0f};
        this.lineSpacing = 4;
        this.smallSpacing = 10;
        this.bottomMargin = 4;
        this.labelGap = 10;
        this.badgeMargin = 4;
        // Must follow the iconSize assignment, since it is derived from it.
        this.iconCenterOffset = this.iconSize / 2;
        this.textColor = -11264;

    }

    /**
     * Static accessor for the private stroke width. The result is in dp before applyDensity and in
     * pixels after.
     */
    public static float getStrokeWidth(SeatLayoutConfig config) {
        return config.strokeWidth;
    }

    // 创建配置（尚未进行密度转换）
    public static SeatLayoutConfig create() {
        // The returned values are still dp; call applyDensity before using them as pixels.
        return new SeatLayoutConfig();
    }

    // 应用密度转换，将dp转换为px
    public SeatLayoutConfig applyDensity() {
        // Display density from the application's resources; it is used only to scale scaleLevels.
        float density = CocoCoreApplication.getInstance().getResources().getDisplayMetrics().density;
        // 转换各项尺寸从dp到px
        this.strokeWidth = DensityUtil.dpToPx(this.strokeWidth);
        this.iconSize = DensityUtil.dpToPx((float) this.iconSize);
        this.iconTopMargin = DensityUtil.dpToPx((float) this.iconTopMargin);
        // 应用密度到缩放级别
        for (int i = 0; i < this.scaleLevels.length; i++) {
            this.scaleLevels[i] = this.scaleLevels[i] * density;
        }
        // 转换其他间距
        this.lineSpacing = DensityUtil.dpToPx((float) this.lineSpacing);
        this.smallSpacing = DensityUtil.dpToPx((float) this.smallSpacing);
        this.bottomMargin = DensityUtil.dpToPx((float) this.bottomMargin);
        this.labelGap = DensityUtil.dpToPx((float) this.labelGap);
        this.badgeMargin = DensityUtil.dpToPx((float) this.badgeMargin);
        this.iconCenterOffset = DensityUtil.dpToPx((float) this.iconCenterOffset);
        return this;
    }


    // 根据座位索引获取座椅图标资源ID，越界时返回0
    public int getSeatIcon(int index) {
        // Indexes 0 through 11 return a seat drawable id. Any other index, including a negative
        // one, returns 0 instead of throwing.
        if (index >= 0 && index < seatIconIds.length) {
            return seatIconIds[index];
        }
        return 0;
    }

    static {
        // 座椅图标资源数组，索引0 ~ 11对应座位编号1 ~ 12
        seatIconIds = new int[]{R.drawable.wolf_seat_1, R.drawable.wolf_seat_2, R.drawable.wolf_seat_3, R.drawable.wolf_seat_4, R.drawable.wolf_seat_5, R.drawable.wolf_seat_6, R.drawable.wolf_seat_7, R.drawable.wolf_seat_8, R.drawable.wolf_seat_9, R.drawable.wolf_seat_10, R.drawable.wolf_seat_11, R.drawable.wolf_seat_12};
        highlightColors = new int[]{-25344};
    }
}
