/*
 * Base activity for clan screens that closes itself when the user leaves the clan involuntarily.
 * One listener is registered for both the kick and the disband event in onCreate and removed in
 * onDestroy; either event clears the cached clan in ClanService and finishes the activity.
 */
package com.valnetec.coco.clan.activity;

import android.os.Bundle;

import com.valnetec.common.base.BaseFinishActivity;

import unnamed.ClanService;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.IEvent;
import unnamed.ServiceLocator;

public class ClanBaseActivity extends BaseFinishActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvents();
    }

    private void registerEvents() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_BE_KICK", kickListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_DISBAND", kickListener);
    }

    private void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_BE_KICK", kickListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_DISBAND", kickListener);
    }

    /**
     * The event type and payload are ignored, so kick and disband lead to the same clearing and
     * finish.
     */
    private EventListener kickListener = new EventListener<IEvent>() {
        @Override
        public void onEvent(String type, IEvent event) {
            //被踢或者战队被解散
            ServiceLocator.get(ClanService.class).setMyClan(null);
            ClanBaseActivity.this.finish();
        }
    };

}
