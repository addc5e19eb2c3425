/*
 * Shows the float panel that lists payment messages. The constructor creates the adapter and its
 * backing list, and each show binds the list view to that adapter. While registered, the
 * controller listens for payment list updates, which MsgListEventListener applies to messages and
 * the adapter. Registering and unregistering both call markRead with the same arguments.
 * Registering also refreshes the account, and unregistering deletes it.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class PayMessageListController extends FloatController implements
		View.OnClickListener {

	protected RechargeRecordAdapter2 adapter;
	ListView listView;
	/**
	 * Shared with MsgListEventListener, which clears and refills this list in place. Assigning a
	 * new list object would detach it from the adapter.
	 */
	List<PayDetail> messages;

	public PayMessageListController(ViewGroup contentView,
			ViewGroup controlView) {
		super(contentView, controlView);
		initData();
	}

	@Override
	protected android.view.View createRootView() {
		return LayoutInflater.from(context).inflate(
				R.layout.float_payment_msglist_container_layout, null);
	};

	private void initData() {
		adapter = new RechargeRecordAdapter2(context);
		messages = new ArrayList<PayDetail>();
		adapter.setItems(messages);
	}

	@Override
	public void show() {
		super.show();
		// initViews runs on every show and binds the same adapter to the list view found in
		// contentView.
		initViews();

	}

	private void initViews() {
		listView = (ListView) contentView.findViewById(R.id.listview);
		listView.setAdapter(adapter);
	}

	@Override
	protected void registerEvent() {
		super.registerEvent();
		ServiceLocator2.get(ConversationService.class).markRead(
				9, -3);
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_MSG_MSGLIST_UPDATE", msgListener);
		ServiceLocator2.get(AccountApi.class).refreshAccount();
	}

	@Override
	protected void unregisterEvent() {
		ServiceLocator2.get(ConversationService.class).markRead(
				9, -3);
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_MSG_MSGLIST_UPDATE", msgListener);
		ServiceLocator2.get(AccountApi.class).deleteAccount();
		super.unregisterEvent();
	}

	/**
	 * A single listener instance is kept, so the same object goes to both register and unregister.
	 */
	private EventListener<MessageListEvent2> msgListener = new MsgListEventListener(
			this);

	/**
	 * Field initializers run right after the superclass constructor and before initData, so
	 * contentView copies rootView as it stands at that point.
	 */
	private View contentView = rootView;

	@Override
	public void onClick(View v) {

	}

}
