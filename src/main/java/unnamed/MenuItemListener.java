package unnamed;

import com.valnetec.coco.clan.activity.ClanSpaceActivity;

/**
 * A row of the clan space's menu was chosen and the menu has closed: the clan loads again, as the
 * row may have changed it.
 */
public class MenuItemListener implements ActionListener {
    final ClanSpaceActivity activity;

    public MenuItemListener(ClanSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ClanSpaceActivity.refreshClanInfo(activity);
    }
}
