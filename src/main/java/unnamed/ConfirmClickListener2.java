/*
 * Handles the confirm button of the room filter popup. It fixes the chosen key, opens the filter
 * result screen, saves the choice to history and shows a loading dialog. It then closes in a way
 * that depends on where the popup was opened from.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.voice.activity.VTFilterResultActivity;
import com.valnetec.common.base.BaseActivity;

class ConfirmClickListener2 implements View.OnClickListener {
    final VtFilterPopupWindow popup;

    ConfirmClickListener2(VtFilterPopupWindow parent) {
        this.popup = parent;
    }

    @Override
    public void onClick(View v) {

        //关闭界面 进入房间列表界面

        popup.filterKey = popup.getCurrentKey();


        // getCurrentKey prefers the selected game's name, so a game pick overrides the
        // entertainment or default key here.
        VTFilterResultActivity.start(popup.activity,popup.filterKey,popup.kind);
        popup.saveHistory();

        ToastDialogUtil.showLoadingWithText("正在加载...", popup.activity);

        // Any other source leaves both the popup and the activity open.
        if (popup.source.equals("FROM_SEARCH")) {
            popup.dismiss();
        } else if (popup.source.equals("FROM_REFILTER")) {

            // 如果主页面存在就finish主页面
            if (popup.activity != null) {
                popup.activity.finish();
                popup.activity.overridePendingTransition(2130968596, R.anim.alpha_exit);
            }
            //1500ms后销毁弹出窗口
            CocoApplication.getInstance().getMainHandler().postDelayed(new ConfirmDelayedDismiss(this), 1500);

        }
    }
}
