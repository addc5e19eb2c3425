package unnamed;

import com.valnetec.coco.activity.BanUserActivity;

/** The coco ban screen's option for the reason 激进时政 (politics). */
public class PoliticsTouchListener extends BanOptionTouchListener {
    public PoliticsTouchListener(BanUserActivity activity) {
        super(activity, 0, "激进时政");
    }
}
