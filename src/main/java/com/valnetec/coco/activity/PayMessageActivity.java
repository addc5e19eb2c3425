/*
 * Shows the user's payment messages as a list of records in a ChatLoadingListView. onCreate first
 * builds the backing list and the RechargeRecordAdapter that wraps it, then binds the title bar
 * and the list view to them. While the screen is in the foreground it listens for the payment
 * message list update event, and it drops that listener in onPause. The static getters let the
 * helper listener classes reach the live list and list view, since those fields are private.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.ChatLoadingListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi;
import unnamed.ConversationService;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.MessageListEvent2;
import unnamed.PayDetail;
import unnamed.PayMessageBackClickListener;
import unnamed.PayMessageListEventListener;
import unnamed.PayMessageRefreshListener;
import unnamed.RechargeRecordAdapter;
import unnamed.ServiceLocator2;

public class PayMessageActivity extends BaseFinishActivity {

    /**
     * Built once per activity instance, so the exact object registered in onResume is also the one
     * unregistered in onPause.
     */
    private EventListener<MessageListEvent2> messageListener = new PayMessageListEventListener(this);

    private List<PayDetail> messages;
    public RechargeRecordAdapter adapter;
    private ChatLoadingListView listView;

    private View.OnClickListener backClickListener = new PayMessageBackClickListener(this);

    public static void launch(Context context) {
        Intent intent = new Intent(context, PayMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_message);

        installSlider();
        initViews();
        initListView();
        initEvents();
    }

    /**
     * Creates the list and gives that same list object to the adapter. This must run before
     * initListView, or the list view would be bound to a still-null adapter.
     */
    private void installSlider() {
        messages = new ArrayList<>();
        adapter = new RechargeRecordAdapter(this);
        adapter.setRecords(messages);
    }

    @Override
    protected void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle(R.string.payment_message_title);
        titleBar.setLeftImageClickListener(backClickListener);
    }

    private void initListView() {
        listView = (ChatLoadingListView) findViewById(R.id.list_coding_subscribe);
        listView.setAdapter(adapter);
        listView.setOnLoadPreChatListener(new PayMessageRefreshListener(this));
    }

    private void initEvents() {

    }

    @Override
    public void onResume() {
        super.onResume();
        ServiceLocator2.getService(ConversationService.class).updateConversation(9, -3);
        // The event name string and the listener must match the unregister call in onPause
        // exactly. If either differs, the listener stays registered after the screen leaves the
        // foreground.
        EventManager.getInstance().register("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_MSG_MSGLIST_UPDATE",messageListener);
        // Paired with deleteAccount in onPause, so the account refresh spans only the resumed
        // period.
        ServiceLocator2.getService(AccountApi.class).refreshAccount();

    }


    @Override
    public void onPause() {
        super.onPause();
        ServiceLocator2.getService(ConversationService.class).updateConversation(9, -3);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_MSG_MSGLIST_UPDATE", messageListener);
        ServiceLocator2.getService(AccountApi.class).deleteAccount();
    }

    /**
     * Returns the field itself, raw-typed, so callers see and change the adapter's live record
     * list.
     */
    public static List getMessages(PayMessageActivity PayMessageActivity) {
        return PayMessageActivity.messages;
    }

    public static ChatLoadingListView getListView(PayMessageActivity PayMessageActivity) {
        return PayMessageActivity.listView;
    }
}
