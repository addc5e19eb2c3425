package unnamed;

import com.valnetec.coco.clan.activity.ClanSpaceActivity;

/**
 * The clan, its announcements, members or medals changed: the clan loads again.
 */
public class ClanEventListener implements EventListener<Object> {
    final ClanSpaceActivity activity;

    public ClanEventListener(ClanSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object event) {
        ClanSpaceActivity.refreshClanInfo(activity);
    }
}
