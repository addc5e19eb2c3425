package unnamed;

import com.valnetec.common.base.BaseActivity;

import android.view.View;

import com.valnetec.common.room.dialog.LuckyBagPopupWindow;
import com.valnetec.common.room.dialog.SendLuckyBagActivity;

/**
 * Opens the screen for sending a lucky bag, replacing the popup.
 */
public class LuckyBagSendListener implements View.OnClickListener {
    final LuckyBagPopupWindow window;

    public LuckyBagSendListener(LuckyBagPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        SendLuckyBagActivity.start(window.getBaseActivity(BaseActivity.class));
        window.dismiss();
    }
}
