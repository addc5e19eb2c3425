package unnamed;

import com.valnetec.coco.activity.BanUserActivity;

/** The coco ban screen's option for the reason 垃圾广告 (spam ads). */
public class AdTouchListener extends BanOptionTouchListener {
    public AdTouchListener(BanUserActivity activity) {
        super(activity, 0, "垃圾广告");
    }
}
