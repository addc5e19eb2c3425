/*
 * Click handler that opens the send-lucky-bag screen and dismisses the popup only when the config
 * version is above zero. Otherwise it toasts that today's send limit is reached and leaves the
 * popup open.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.base.BaseActivity;

import com.valnetec.common.room.dialog.LuckyBagPopupWindow;
import com.valnetec.common.room.dialog.SendLuckyBagActivity;

public class SendLuckyBagListener implements View.OnClickListener {
    final LuckyBagPopupWindow window;

    public SendLuckyBagListener(LuckyBagPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (ServiceLocator2.get(ConfigApi.class).getConfigVersion() <= 0) {
            ToastDialogUtil.showToast("今日可送出福袋次数达到上限");
        } else {
            SendLuckyBagActivity.start(window.getBaseActivity(BaseActivity.class));
            window.dismiss();
        }
    }
}
