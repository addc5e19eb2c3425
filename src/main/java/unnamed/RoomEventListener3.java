/*
 * Switches the main fragment's content state on login status events: code 1 shows loading, 2
 * reloads or hides the content, 4 to 6 show the retry state, and other codes change nothing.
 */
package unnamed;

import com.valnetec.coco.platform.wolf.RadioWolfMainFragment;

/**
 * 显示隐藏刷新界面视图
 */

public class RoomEventListener3 implements EventSubscriber {
    final RadioWolfMainFragment fragment;

    public RoomEventListener3(RadioWolfMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventName, Object eventData) {
        onRoomEvent(eventName, (LoginStatusEvent) eventData);
    }

    public void onRoomEvent(String eventName, LoginStatusEvent event) {
        // The event code alone decides the outcome; the event name is ignored.
        switch (event.code)
        {
            default:
                break;
            case 2:
                RadioWolfMainFragment.reloadOrHide(fragment, true);
                break;
            case 4:
            case 5:
            case 6:
                RadioWolfMainFragment.showRetryStatus(fragment);
                return;
            case 1:
                RadioWolfMainFragment.showLoadingStatus(fragment);
                return;
        }
    }
}
