/*
 * A trimmed variant of MeFragment. It hides the title bar and the achievements entry, swallows
 * clicks on the system settings and achievements views, and otherwise defers to the parent's click
 * handling. registerEvents subscribes inherited listener fields to twelve account, follow, battle
 * and medal event names through EventManager. unregisterEvents removes exactly the same twelve
 * name and listener pairs, so the two lists must be kept in step.
 */
package com.valnetec.common.me;

import android.view.View;

import com.valnetec.common.R;

import unnamed.EventManager;

public class SimpleMeFragment extends MeFragment {

    @Override
    protected void initData() {
        // Does not call super.initData, so these two visibility changes are all that this step
        // does here.
        findViewById2(R.id.me_title_bar).setVisibility(View.GONE);
        achievementView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Both early returns skip super.onClick, so the parent never handles these two views;
        // every other view falls through to it.
        if (v == systemSetView) {
            return;
        }else if (v == achievementView){
            //去除成就列表
            return;
        }
        super.onClick(v);
    }

    /**
     * 注册事件
     */
    @Override
    protected void registerEvents() {
        // Events are keyed by plain string names, and the same listener instance registered here
        // must be passed to unregister under the same name.
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_PHOTO_UPDATE", photoUpdateListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_INFO_UPDATED", accountInfoListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelUpdateListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_DIAMOND_UPDATE",diamondUpdateListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_GOLD_UPDATE",goldUpdateListener);
        // One listener is registered for both fan count and follow count changes, so it receives
        // both events.
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_MY_FANS_NUM_CHANGED", followNumListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_MY_FOLLOW_NUM_CHANGED", followNumListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", skillBufferListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_VEST_KEY_UPDATE", vestKeyListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_MEDAL_COMPLETE", medalListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_PROXY_MANAGEMENT_CHANGE", proxyManagementListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_SIGNED_ANCHOR_CHANGE", signedAnchorListener);
    }
    @Override
    protected void unregisterEvents() {
        // Mirrors registerEvents entry for entry. A name or listener that differs from its
        // registration would leave that listener subscribed after this runs.
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_PHOTO_UPDATE", photoUpdateListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_INFO_UPDATED", accountInfoListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelUpdateListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_DIAMOND_UPDATE",diamondUpdateListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_GOLD_UPDATE",goldUpdateListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_MY_FANS_NUM_CHANGED", followNumListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_MY_FOLLOW_NUM_CHANGED", followNumListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", skillBufferListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_VEST_KEY_UPDATE", vestKeyListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_MEDAL_COMPLETE", medalListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_PROXY_MANAGEMENT_CHANGE", proxyManagementListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_SIGNED_ANCHOR_CHANGE", signedAnchorListener);
    }
}
