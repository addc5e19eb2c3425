/*
 * Maps a single-bit seat layer flag to its decoration class, taking the layout config from the
 * seat view. Any flag other than the ten listed bits throws. The class is also a LongFlags with
 * pass-through constructors.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.valnetec.common.R;
import com.valnetec.common.rooms.widget.SeatView;

public class SeatDecorFactory extends LongFlags {

    public static SeatDecorDrawable createSeatDecor(SeatView seatView, Drawable drawable, int flag) {
        SeatDecorDrawable decor;
        switch (flag) {
            case 1:
                decor = new SeatFullDecor(drawable, flag, seatView.getConfigs());
                return decor;
            // Flags 2 and 4 both use SeatRectDecor; they differ only in the flag they record.
            case 2:
                decor = new SeatRectDecor(drawable, flag, seatView.getConfigs());
                return decor;
            case 4:
                decor = new SeatRectDecor(drawable, flag, seatView.getConfigs());
                return decor;
            case 8:
                decor = new SeatLeftDecor(drawable, flag, seatView.getConfigs());
                return decor;
            case 16:
                decor = new SeatAvatarDecor(drawable, flag, seatView.getConfigs());
                return decor;
            case 32:
                decor = new SeatBottomIconDecor(drawable, flag, seatView.getConfigs());
                return decor;
            case 64:
                // Flag 64 ignores the given drawable and passes null as the first argument.
                decor = new EllipsizedTextSpan(null, flag, seatView.getConfigs());
                return decor;
            case 128:
                decor = new SeatRightDecor(drawable, flag, seatView.getConfigs());
                return decor;
            case 256:
                // Flag 256 ignores the given drawable, uses the coin background resource and
                // starts with no text.
                decor = new SeatBadgeDecor(null, SeatDecorDrawable.loadDrawable(seatView.getContext(), R.drawable.bull_seat_coin_bg), flag, seatView.getConfigs());
                return decor;
            case 512:
                // The literal 512 is recorded, the same value as flag here.
                decor = new SeatRingDecor(drawable, 512, seatView.getConfigs());
                return decor;
            default:
                // The flag appears in binary, so 3 prints as 11 and combined bits stand out.
                throw new IllegalArgumentException("this flag is illegal argument,flag = " + Integer.toBinaryString(flag));
        }
    }

    public SeatDecorFactory() {}

    public SeatDecorFactory(long flags) {
        super(flags);
    }
}
