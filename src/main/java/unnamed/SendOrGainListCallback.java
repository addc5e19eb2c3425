/*
 * Fills the sent or received gifts screen from a list result. The loading view is always hidden
 * first. On code 0 it shows a coloured total, fills the record adapter and toggles the empty view.
 * On any other code it shows the message and the code.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.gift.SendOrGainGiftsListActivity;

import java.util.List;
import java.util.Map;

public class SendOrGainListCallback extends ResultCallback3 {
    final SendOrGainGiftsListActivity activity;

    public SendOrGainListCallback(SendOrGainGiftsListActivity sendOrGainGiftsListActivity, Object isDestroyed) {
        super(isDestroyed);
        this.activity = sendOrGainGiftsListActivity;
    }

    public void onResult(int code, String msg, Object data) {
        onListResult(code, msg, (Map) data);
    }

    public void onListResult(int code, String msg, Map map) {
        this.activity.hideLoading();
        if (code == 0) {
            int i = MessageUtil.getInt(map, "total");
            // Items are taken as `ContactItem` from the "data" key and passed to `setItems`, which
            // copies them.
            List<ContactItem> list = MessageUtil.getList(map, "data");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Only the exact list type "list_type_send" picks the sent wording; any other type
            // picks the received wording.
            if (SendOrGainGiftsListActivity.getListType(activity).equals("list_type_send")) {
                builder.append("共送出礼物");
            } else {
                builder.append("共收到礼物");
            }
            builder.append(i + "");
            // Both prefixes are five characters, so offset 5 colours just the number;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended unit uncoloured. Example: total
            // 12 colours chars 5 to 7.
            builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.new_c1)), 5, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("件");
            SendOrGainGiftsListActivity.getTotalNumView(activity).setText(builder);
            SendOrGainGiftsListActivity.getAdapter(activity).setItems(list);
            // The empty view is set both ways, so a repeated load can show or hide it.
            if (list.size() == 0) {
                SendOrGainGiftsListActivity.getNoGiftView(activity).setVisibility(View.VISIBLE);
            } else {
                SendOrGainGiftsListActivity.getNoGiftView(activity).setVisibility(View.GONE);
            }
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
