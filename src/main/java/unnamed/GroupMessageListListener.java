/*
 * Listener for message list change events on the group message screen; it casts each payload to
 * GroupMessageListEvent and acts on its code. Codes 0 and 2 replace the adapter's messages and
 * jump to the end of the list. Code 1 handles messages added at the top and keeps the reading
 * position; any other code is ignored.
 */
package unnamed;

import android.annotation.TargetApi;

import com.valnetec.coco.activity.group.GroupMessageActivity;

/**
 * 消息列表变更事件监听器
 */
public class GroupMessageListListener implements EventListener {
	final GroupMessageActivity activity;

	public GroupMessageListListener(GroupMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	@TargetApi(21)
	public void onEvent(String event, Object data) {
        // A payload of another type throws ClassCastException here.
        handleMessageList(event, (GroupMessageListEvent)data);
	}

    @TargetApi(21)
    public void handleMessageList(String event, GroupMessageListEvent e) {
        Logger2.debug(GroupMessageActivity.getTag(), "mMessageListListener code = " + e.code);
        switch (e.code) {
          case 0:
              this.activity.messageAdapter.setMessages(e.messages);
              
              GroupMessageActivity.getMessageListView(this.activity).setSelection(this.activity.messageAdapter.getCount());
              break;
          case 1:
              // 新增的消息位于列表顶部，保持原先第一条消息的位置
              int newSize = e.messages.size();
              int oldSize = this.activity.messageAdapter.getCount();
              // offset counts messages added above the old first one: 30 messages now against 20
              // shown gives 10, so the old first message sits at index 10.
              int offset = newSize - oldSize;
              if (offset > 0) {
                this.activity.messageAdapter.setMessages(e.messages);
                
                // offset > 0 keeps this index at 0 or above; it is the newest added message,
                // directly above the old first one, and the separator height between the two is
                // measured.
                int lastExistingIndex = offset - 1;
                GroupMessageActivity.getMessageListView(this.activity).onRefreshComplete(4);
                int offsetFromTop = this.activity.messageAdapter.getTimeSeparatorHeight(e.messages.get(lastExistingIndex), e.messages.get(offset));
                // The old first message is placed at position offset + 1, below a gap made of the
                // separator height, the header height and 20 dp, so it stays where the reader saw
                // it.
                GroupMessageActivity.getMessageListView(this.activity)
                    .setSelectionFromTop(offset + 1, offsetFromTop + GroupMessageActivity.getMessageListView(this.activity).getHeaderHeight() + DensityUtil.dip2px(20.0F));
              } else {
                // Nothing new arrived: the refresh is closed with state 5 instead of 4 and the
                // list is not moved.
                GroupMessageActivity.getMessageListView(this.activity).onRefreshComplete(5);
              }
              break;
          case 2:
              this.activity.messageAdapter.setMessages(e.messages);
              
              GroupMessageActivity.getMessageListView(this.activity).setSelection(this.activity.messageAdapter.getCount());
              break;
        }   
    }
}
