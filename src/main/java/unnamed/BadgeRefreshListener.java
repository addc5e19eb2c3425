/*
 * Event listener that, on any event, asks its MeFragment to refresh its abnormal-state display;
 * refreshBadge receives the type and payload but does not read them.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

/**
 * 角标红点消除监听器
 * 
 * 
 */
public class BadgeRefreshListener implements EventListener {
    final MeFragment fragment;

    public BadgeRefreshListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object container) {
        // The payload is cast to IndexedValue here, so a non-null payload of another type throws
        // ClassCastException.
        refreshBadge(type, (IndexedValue) container);
    }

    /**
     * 刷新角标
     */
    public void refreshBadge(String type, IndexedValue container) {
        MeFragment.refreshAbnormalStatesOf(fragment);
    }
}
