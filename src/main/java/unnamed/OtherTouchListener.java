package unnamed;

import com.valnetec.coco.activity.BanUserActivity;

/** The coco ban screen's option for the reason 其他 (other). */
public class OtherTouchListener extends BanOptionTouchListener {
    public OtherTouchListener(BanUserActivity activity) {
        super(activity, 0, "其他");
    }
}
