/*
 * Routes taps in the chat's function grid to ChatActivity handlers by matching the row id against
 * the keys of four static items.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.ChatActivity;

public class ChatItemClickListener implements AdapterView.OnItemClickListener {
    public ChatItemClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each key is widened to long for the comparison and the first match wins; position is
        // ignored, and an id matching no key does nothing.
        if (id == (long) ChatActivity.redPacketItem.getKey().intValue())
            activity.onLeftButtonClick(view);
        else if (id == (long) ChatActivity.diceItem.getKey().intValue())
            activity.onRightButtonClick(view);
        else if (id == (long) ChatActivity.cardItem.getKey().intValue())
            activity.onBottomButtonClick(view);
        else if (id == (long) ChatActivity.agentRechargeItem.getKey().intValue())
            activity.onExtraClick(view);
    }

    final ChatActivity activity;
}
