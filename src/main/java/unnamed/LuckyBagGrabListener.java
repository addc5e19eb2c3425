/*
 * Click handler that checks the config service before grabbing a lucky bag. A level of zero or
 * less, or a mode of 0, shows a toast and stops. Otherwise it shows loading and requests the entry
 * for the current room's rid, with LuckyBagGrabCallback handling the result.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.LuckyBagPopupWindow;

public class LuckyBagGrabListener implements View.OnClickListener {
    final LuckyBagPopupWindow window;

    public LuckyBagGrabListener(LuckyBagPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // The level check runs first, so when both checks fail the daily-limit message is the one
        // shown.
        if (ServiceLocator2.get(ConfigApi.class).getConfigLevel() <= 0) {
            ToastDialogUtil.showToast("今日可抢福袋次数达到上限");
        } else if (ServiceLocator2.get(ConfigApi.class).getConfigMode() == 0) {
            ToastDialogUtil.showToast("福袋已被抢光");
        } else {
            VoiceRoomInfo settings = ServiceLocator2.get(MainApi.class).getSettings();
            // LuckyBagGrabCallback dismisses this loading indicator for every result code.
            ToastDialogUtil.showLoading(window.getActivity());
            ServiceLocator2.get(ConfigApi.class).fetchConfigEntry(settings.getRid(), new LuckyBagGrabCallback(this, window));
        }
    }
}
