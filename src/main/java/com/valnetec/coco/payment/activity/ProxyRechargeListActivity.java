/*
 * Shows the proxy top-up records in a ListView. onCreate attaches the item click listener and a
 * new ProxyRechargeAdapter. It then subscribes rechargeListener to the pay-failed-notify-to-proxy
 * event and starts ProxyRechargeLoadTask to load the records. Helper classes reach the adapter
 * through getAdapter. The subscription lasts until onDestroy, and every onPause clears an unread
 * count through ConversationService.
 */
package com.valnetec.coco.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.ConversationService;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ProxyRechargeAdapter;
import unnamed.ProxyRechargeEventListener;
import unnamed.ProxyRechargeItemClickListener;
import unnamed.ProxyRechargeLoadTask;
import unnamed.ServiceLocator2;

/**
 * 代充明细
 */
public class ProxyRechargeListActivity extends BaseFinishActivity {

	/**
	 * Created once by the field initializer, so the same instance is registered and later
	 * unregistered; a fresh instance would leave the first one subscribed.
	 */
	private EventListener rechargeListener = new ProxyRechargeEventListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ProxyRechargeItemClickListener(this);

	private ListView listView;
	private ProxyRechargeAdapter adapter;

	public static ProxyRechargeAdapter getAdapter(ProxyRechargeListActivity activity) {
		return activity.adapter;
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, ProxyRechargeListActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_proxy_recharge_list);
		enableBackButton(true);

		listView = (ListView) findViewById(R.id.proxy_order_list_view);
		listView.setOnItemClickListener(itemClickListener);

		// Assigned before loadRecords starts the task, so getAdapter is non-null from then on.
		adapter = new ProxyRechargeAdapter(getContext());
		listView.setAdapter(adapter);

		installSlider();
		loadRecords();
	}

	@Override
	public void onPause() {
		super.onPause();
		ConversationService conversationService = ServiceLocator2.getService(ConversationService.class);
		// Runs on every pause, not only when the screen closes, so the count is cleared each time
		// the list leaves the foreground.
		conversationService.clearUnread(10, -4);
	}

	@Override
	public void onDestroy() {
		unregisterListener();
		super.onDestroy();
	}

	private void installSlider() {
		// The event key must match the one in unregisterListener exactly, or the listener stays
		// subscribed after the activity is gone.
		EventManager.getInstance().register("com.valnetec.core.manager.event.PaymentEvent.TYPE_ON_PAY_FAILED_NOTIFY_TO_PROXY", rechargeListener);
	}

	private void unregisterListener() {
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.PaymentEvent.TYPE_ON_PAY_FAILED_NOTIFY_TO_PROXY", rechargeListener);
	}

	private void loadRecords() {
		// Receives this activity so it can reach the adapter through getAdapter.
		new ProxyRechargeLoadTask(this).execute();
	}
}
