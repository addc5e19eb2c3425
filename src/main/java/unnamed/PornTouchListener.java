package unnamed;

import com.valnetec.coco.activity.BanUserActivity;

/** The coco ban screen's option for the reason 色情信息 (porn). */
public class PornTouchListener extends BanOptionTouchListener {
    public PornTouchListener(BanUserActivity activity) {
        super(activity, 0, "色情信息");
    }
}
