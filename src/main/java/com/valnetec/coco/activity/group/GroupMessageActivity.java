/*
 * Lists group notification messages in a ChatLoadingListView backed by GroupNotificationAdapter,
 * with GroupMessageRefreshListener as the list's load-previous listener. messageListener receives
 * group message list updates only between onResume and onPause. Both callbacks reset the same
 * unread count; resume calls clearGroups and pause calls refreshGroups on the group store.
 */
package com.valnetec.coco.activity.group;

import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.ChatLoadingListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.GroupMessageRefreshListener;
import unnamed.GroupMessageListListener;
import unnamed.GroupMessageBackListener;
import unnamed.GroupNotificationAdapter;
import unnamed.ConversationService;
import unnamed.GroupMemberDao;
import unnamed.ServiceLocator;
import unnamed.GroupMessageListEvent;
import unnamed.EventBus;
import unnamed.EventListener;

public class GroupMessageActivity extends BaseFinishActivity {
	private static final String TAG = GroupMessageActivity.class.getSimpleName();
	public GroupNotificationAdapter messageAdapter;
	
	private ChatLoadingListView messageListView;

	// Accessors used by the listener classes.
	public static String getTag() {
		return TAG;
	}

	public static ChatLoadingListView getMessageListView(GroupMessageActivity activity) {
		return activity.messageListView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903155);
				
		// initTitleBar must run first, because it finds messageListView, which initAdapter then
		// uses.
		initTitleBar();
		initAdapter();
	}
	
	private void initTitleBar() {
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
		titleBar.setMiddleTitle(2131034577);
		// backClickListener is a field initialized at construction, so it already exists here even
		// though it is declared at the end of the class.
		titleBar.setLeftImageClickListener(backClickListener);
		
		messageListView = (ChatLoadingListView) findViewById(R.id.group_msg_lv);
		messageListView.setOnLoadPreChatListener(new GroupMessageRefreshListener(this));
	}
	
	private void initAdapter() {
		messageAdapter = new GroupNotificationAdapter(this);
		messageListView.setAdapter(messageAdapter);
	}
	
	private EventListener<GroupMessageListEvent> messageListener = new GroupMessageListListener(this); 
	
	@Override
	public void onPause() {
		super.onPause();
		// Unsubscribing here means list updates stop while the screen is not in the foreground.
		EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_MESSAGE_LIST_UPDATE", messageListener);
		ServiceLocator.getManager(ConversationService.class).resetUnreadCount(6, -2);
		ServiceLocator.getManager(GroupMemberDao.class).refreshGroups();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_MESSAGE_LIST_UPDATE", messageListener);
		// The same reset as in onPause, so the count is also cleared on entry.
		ServiceLocator.getManager(ConversationService.class).resetUnreadCount(6, -2);
		ServiceLocator.getManager(GroupMemberDao.class).clearGroups();
	}
	
	@Override
	public void onDestroy() {
		// Releases this activity from ServiceLocator before the superclass teardown.
		ServiceLocator.release(this);
		super.onDestroy();
	}
	
	private View.OnClickListener backClickListener = new GroupMessageBackListener(this);
}
