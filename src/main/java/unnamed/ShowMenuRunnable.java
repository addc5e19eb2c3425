package unnamed;

import com.valnetec.coco.clan.activity.ClanSpaceActivity;
import com.valnetec.coco.clan.fragment.ClanMenuPop;

/**
 * Shows the clan space's menu (posted a moment after it was asked for).
 */
public class ShowMenuRunnable implements Runnable {
    final ClanSpaceActivity activity;

    public ShowMenuRunnable(ClanSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ClanMenuPop menu = ClanSpaceActivity.getMenuPop(activity);
        if (menu != null && !activity.isFinishing()) {
            menu.show(activity);
        }
    }
}
