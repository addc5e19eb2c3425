/*
 * Applies message list events to PayMessageActivity: each event carries a code and a list that
 * replaces the activity's messages before the adapter is notified. Codes 0 and 2 then jump to the
 * last row, code 1 keeps the previously first row in view after rows are added in front, codes 3
 * and 4 only redraw, and other codes are ignored.
 */
package unnamed;

import android.annotation.TargetApi;

import com.valnetec.coco.activity.PayMessageActivity;
import com.valnetec.common.ui.widget.ChatLoadingListView;

import java.util.Collection;

public class PayMessageListEventListener implements EventListener {
    final PayMessageActivity activity;

    public PayMessageListEventListener(PayMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(21)
    public void onEvent(String type, Object data) {
        handleListEvent(type, (MessageListEvent2) data);
    }

    @TargetApi(21)
    public void handleListEvent(String type, MessageListEvent2 messageListEvent) {
        Logger2.info("PayMessageActivity", "msgListParamIEventListener code = " + messageListEvent.code);
        int itemOffset;
        switch (messageListEvent.code) {
            case 0:
                PayMessageActivity.getMessages(this.activity).clear();
                PayMessageActivity.getMessages(this.activity).addAll((Collection) messageListEvent.list);
                this.activity.adapter.notifyDataSetChanged();
                // Selecting position getCount() moves the list to its end once the new rows are
                // in.
                PayMessageActivity.getListView(this.activity).setSelection(this.activity.adapter.getCount());
                return;
            case 1:
                // number of older messages that were loaded in front of the current ones
                int size = messageListEvent.list.size() - this.activity.adapter.getCount();
                // No growth, size zero or negative, means nothing new arrived, so only the refresh
                // state is closed, with 5 instead of 4.
                if (size > 0) {
                    PayMessageActivity.getMessages(this.activity).clear();
                    PayMessageActivity.getMessages(this.activity).addAll((Collection) messageListEvent.list);
                    this.activity.adapter.notifyDataSetChanged();
                    PayMessageActivity.getListView(this.activity).onRefreshComplete(4);
                    // Example: 20 rows shown and an event list of 35 give size 15, and the spacing
                    // between items 14 and 15 is used; if the adapter was empty before, size
                    // equals the list size and the offset falls back to 0.
                    itemOffset = size < PayMessageActivity.getMessages(this.activity).size() ? this.activity.adapter.getSpacingBetween((PayDetail) PayMessageActivity.getMessages(this.activity).get(size - 1), (PayDetail) PayMessageActivity.getMessages(this.activity).get(size)) : 0;
                    ChatLoadingListView listView = PayMessageActivity.getListView(this.activity);
                    // The position handed to setSelectionFromTop is one past size, 16 in the
                    // example, and the top margin adds the header height and dp(20) to that
                    // spacing.
                    size++;
                    listView.setSelectionFromTop(size, itemOffset + PayMessageActivity.getListView(this.activity).getHeaderHeight() + DensityUtil.dp(20.0f));
                    return;
                }
                PayMessageActivity.getListView(this.activity).onRefreshComplete(5);
                return;
            case 2:
                PayMessageActivity.getMessages(this.activity).clear();
                PayMessageActivity.getMessages(this.activity).addAll((Collection) messageListEvent.list);
                this.activity.adapter.notifyDataSetChanged();
                PayMessageActivity.getListView(this.activity).setSelection(this.activity.adapter.getCount());
                return;
            case 3:
            case 4:
                PayMessageActivity.getMessages(this.activity).clear();
                PayMessageActivity.getMessages(this.activity).addAll((Collection) messageListEvent.list);
                this.activity.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
