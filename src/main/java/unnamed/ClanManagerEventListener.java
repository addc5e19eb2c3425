package unnamed;

import com.valnetec.coco.clan.activity.ClanManagerActivity;

/**
 * The clan, its members or its medals changed: the clan's details load again.
 */
public class ClanManagerEventListener implements EventListener<Object> {
    final ClanManagerActivity activity;

    public ClanManagerEventListener(ClanManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object event) {
        ClanManagerActivity.reloadClanDetail(activity);
    }
}
