package unnamed;

import com.valnetec.coco.activity.BanUserActivity;

/** The coco ban screen's option for a ban of thirty days. */
public class ThirtyDaysTouchListener extends BanOptionTouchListener {
    public ThirtyDaysTouchListener(BanUserActivity activity) {
        super(activity, 30, null);
    }
}
