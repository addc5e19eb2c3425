package unnamed;

import com.valnetec.coco.activity.BanUserActivity;

/** The coco ban screen's option for a ban of one day. */
public class OneDayTouchListener extends BanOptionTouchListener {
    public OneDayTouchListener(BanUserActivity activity) {
        super(activity, 1, null);
    }
}
