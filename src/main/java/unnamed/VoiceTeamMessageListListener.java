/*
 * Receives message list events for VoiceTeamMessageActivity, puts each event's records into the
 * activity's adapter and then positions the list by event code. Codes 0 and 2 jump to the end.
 * Code 1 handles older records from a pull-to-refresh. Codes 3 and 4 only replace the records, and
 * any other code is ignored.
 */
package unnamed;

import android.annotation.TargetApi;

import com.valnetec.coco.voice.activity.VoiceTeamMessageActivity;

import java.util.List;

public class VoiceTeamMessageListListener implements EventListener {
    final /* synthetic */ VoiceTeamMessageActivity activity;

    public VoiceTeamMessageListListener(VoiceTeamMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(21)
    public void onEvent(String type, Object data) {
        // The payload is cast to VoiceTeamMessageListEvent, so any other payload type throws a
        // ClassCastException.
        handleMessageEvent(type, (VoiceTeamMessageListEvent) data);
    }

    @TargetApi(21)
    public void handleMessageEvent(String type, VoiceTeamMessageListEvent messageListEvent) {
        Logger2.verbose(VoiceTeamMessageActivity.installSlider(), "mMessageListListener code = " + messageListEvent.code);
        int size;
        int offset;
        switch (messageListEvent.code) {
            case 0:
                this.activity.adapter.setRecords((List) messageListEvent.data);
                // Selecting position getCount moves the list to its end.
                VoiceTeamMessageActivity.getListView(this.activity).setSelection(this.activity.adapter.getCount());
                return;
            case 1:
                // Older messages were prepended; keep the previously first message at the same position
                size = messageListEvent.data.size() - this.activity.adapter.getCount();
                // A difference of zero or less means no older records arrived, so the refresh ends
                // with 5 and the position is left alone.
                if (size > 0) {
                    this.activity.adapter.setRecords((List) messageListEvent.data);
                    VoiceTeamMessageActivity.getListView(this.activity).onRefreshComplete(4);
                    // Measures the divider between the last newly added record and the record that
                    // was first before the load. Example: with 3 new records it compares records 2
                    // and 3.
                    offset = this.activity.adapter.getDividerHeight(messageListEvent.data.get(size - 1), messageListEvent.data.get(size));
                    // Puts list position size + 1 at a top offset made of the header height, the
                    // measured divider and 20dp. Example: 3 new records place position 4 there.
                    VoiceTeamMessageActivity.getListView(this.activity).setSelectionFromTop(size + 1, (VoiceTeamMessageActivity.getListView(this.activity).getHeaderHeight() + offset) + DensityUtil.dp2px(20.0f));
                    return;
                }
                VoiceTeamMessageActivity.getListView(this.activity).onRefreshComplete(5);
                return;
            case 2:
                this.activity.adapter.setRecords((List) messageListEvent.data);
                VoiceTeamMessageActivity.getListView(this.activity).setSelection(this.activity.adapter.getCount());
                return;
            case 3:
            case 4:
                this.activity.adapter.setRecords((List) messageListEvent.data);
                return;
            default:
                return;
        }
    }
}
