package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfActivity;
import com.valnetec.common.room.widget.PlayGiftWebView;

/**
 * Shows the gift/privilege effect view while an effect plays and hides it when it ends.
 */
public class PlayGiftListener implements PlayGiftWebView.PlayListener {
    final WolfActivity activity;

    public PlayGiftListener(WolfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayStart() {
        WolfActivity.getGiftWebView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayEnd() {
        WolfActivity.getGiftWebView(activity).setVisibility(View.GONE);
        WolfActivity.setPlayTaskInfo(activity, null);
    }
}
