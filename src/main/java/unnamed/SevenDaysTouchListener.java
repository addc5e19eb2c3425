package unnamed;

import com.valnetec.coco.activity.BanUserActivity;

/** The coco ban screen's option for a ban of seven days. */
public class SevenDaysTouchListener extends BanOptionTouchListener {
    public SevenDaysTouchListener(BanUserActivity activity) {
        super(activity, 7, null);
    }
}
