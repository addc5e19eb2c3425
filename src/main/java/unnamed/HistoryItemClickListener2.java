/*
 * Handles a tap on a saved filter: it reads the key and kind stored for that row and opens the
 * filter result screen with them. It then shows a loading dialog and closes the same way the
 * confirm path does, without writing history.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.voice.activity.VTFilterResultActivity;
import com.valnetec.common.base.BaseActivity;

import java.util.Map;

import org.json.JSONObject;

class HistoryItemClickListener2 implements AdapterView.OnItemClickListener {
    final VtFilterPopupWindow popup;

    HistoryItemClickListener2(VtFilterPopupWindow parent) {
        this.popup = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // historyItems and historyJson are filled in the same order and reversed together, so one
        // position indexes both.
        String key = popup.historyItems.get(position).get("index");

        // A row whose key is the 不限游戏 label does nothing.
        if(!TextUtils.isEmpty(key) && key.equals("不限游戏")) {
            return;
        }


        // An entry with no kind falls back to -1.
        int kind = JsonUtils.optInt(popup.historyJson.get(position),"kind", -1);
        VTFilterResultActivity.start(popup.activity,key, kind);



        ToastDialogUtil.showLoadingWithText("正在加载...", popup.activity);

        if (popup.source.equals("FROM_SEARCH")) {
            popup.dismiss();
        } else if (popup.source.equals("FROM_REFILTER")) {
            // 如果主页面存在就finish主页面
            if (popup.activity != null) {
                popup.activity.finish();
                popup.activity.overridePendingTransition(2130968596, R.anim.alpha_exit);
            }
            //1500ms后销毁弹出窗口
            CocoApplication.getInstance().getMainHandler().postDelayed(new HistoryDelayedDismiss(this), 1500);


        }


    }
}
