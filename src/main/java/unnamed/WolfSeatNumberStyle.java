/*
 * Seat layout configuration that holds sizes in dp until applyDensity converts them, plus the
 * drawable for each seat number.
 */
package unnamed;

import com.valnetec.common.R;

public class WolfSeatNumberStyle extends SeatLayoutConfig {
    /**
     * Index 0 holds the icon for seat 1, and so on up to index 11 for seat 12.
     */
    private static final int[] seatNumberIcons = {
            R.drawable.img_wolf_seatnum_1,
            R.drawable.img_wolf_seatnum_2,
            R.drawable.img_wolf_seatnum_3,
            R.drawable.img_wolf_seatnum_4,
            R.drawable.img_wolf_seatnum_5,
            R.drawable.img_wolf_seatnum_6,
            R.drawable.img_wolf_seatnum_7,
            R.drawable.img_wolf_seatnum_8,
            R.drawable.img_wolf_seatnum_9,
            R.drawable.img_wolf_seatnum_10,
            R.drawable.img_wolf_seatnum_11,
            R.drawable.img_wolf_seatnum_12,
    };

    public int iconWidth = 7;
    public int iconHeight = 4;

    public int borderWidth = 3;
    public int radius = 21;
    public int offsetX = 48;
    public int shadowColor = 0x99FFD321;

    public int paddingX = 16;
    public int paddingY = 12;
    public int numberStrokeWidth = 2;
    public int shadowRadius = 2;
    public int shadowOffset = 10;
    public int shadowLength = -1;


    // Converts the dp sizes to pixels; the color and shadowLength stay as they are.
    @Override
    public SeatLayoutConfig applyDensity() {
        // Each call scales the current values, so a second call would convert sizes that are
        // already in pixels. Call it once per instance.
        iconWidth = DensityUtil.dpToPx(iconWidth);
        iconHeight = DensityUtil.dpToPx(iconHeight);
        borderWidth = DensityUtil.dpToPx(borderWidth);
        radius = DensityUtil.dpToPx(radius);
        offsetX = DensityUtil.dpToPx(offsetX);
        paddingX = DensityUtil.dpToPx(paddingX);
        paddingY = DensityUtil.dpToPx(paddingY);
        numberStrokeWidth = DensityUtil.dpToPx(numberStrokeWidth);
        shadowRadius = DensityUtil.dpToPx(shadowRadius);
        shadowOffset = DensityUtil.dpToPx(shadowOffset);
        return super.applyDensity();
    }

    @Override
    public int getSeatIcon(int index) {
        // Indexes outside 0 to 11, such as 12 or -1, return 0 instead of a drawable id.
        if (index >= 0 && index < seatNumberIcons.length) {
            return seatNumberIcons[index];
        } else {
            return 0;
        }
    }
}
