package unnamed;

import com.valnetec.coco.activity.BanUserActivity;

/** The coco ban screen's option for the reason 人身攻击 (personal attack). */
public class AttackTouchListener extends BanOptionTouchListener {
    public AttackTouchListener(BanUserActivity activity) {
        super(activity, 0, "人身攻击");
    }
}
