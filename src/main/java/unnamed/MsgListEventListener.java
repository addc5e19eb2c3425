/*
 * Updates the payment message list when a list event arrives. Codes 0, 2, 3 and 4 replace the
 * controller's messages with the event data and notify the adapter. Any other code is only logged.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Collection;

class MsgListEventListener implements EventListener<MessageListEvent2> {

	MsgListEventListener(PayMessageListController par) {
		controller = par;
	}

	final PayMessageListController controller;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void onEvent(String id, MessageListEvent2 event) {
		onMsgListEvent(id, event);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void onMsgListEvent(String id, MessageListEvent2 event) {
		Logger2.info("PayMessageController", "msgListParamIEventListener code = "
				+ event.code);
		switch (event.code) {
		case 0: {
			// Clearing and refilling keeps the same list instance the adapter was given in
			// initData, so the adapter shows the new items. The cast expects the data to be a
			// collection of PayDetail.
			controller.messages.clear();
			controller.messages
					.addAll((Collection<? extends PayDetail>) event.data);
			controller.adapter.notifyDataSetChanged();
			// Selecting position getCount() scrolls to the end of the list. Codes 0 and 2 do this,
			// while codes 3 and 4 keep the current scroll position.
			controller.listView.setSelection(controller.adapter.getCount());
			break;
		}
		case 2: {
			controller.messages.clear();
			controller.messages
					.addAll((Collection<? extends PayDetail>) event.data);
			controller.adapter.notifyDataSetChanged();
			controller.listView.setSelection(controller.adapter.getCount());
			break;
		}
		case 3:
		case 4: {
			controller.messages.clear();
			controller.messages
					.addAll((Collection<? extends PayDetail>) event.data);
			controller.adapter.notifyDataSetChanged();
			break;
		}
		}
	}
}
