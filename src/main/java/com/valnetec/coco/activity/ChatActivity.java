package com.valnetec.coco.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.valnetec.common.photo.ImageChooserActivity;
import com.valnetec.common.room.widget.GiftMessageLayout;
import com.valnetec.common.room.widget.LollyProgressView;
import com.valnetec.common.room.widget.PlayGiftWebView;
import com.valnetec.common.room.widget.RecorderRelativeLayout;
import com.valnetec.common.ui.widget.AudioRecorderImageView;
import com.valnetec.common.ui.widget.ChatLoadingListView;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.FaceRelativeLayout;

import java.util.Arrays;
import java.util.List;

import unnamed.ChatAddMessagesTask;
import unnamed.ChatClickListener;
import unnamed.ChatEmptyStateListener;
import unnamed.ChatFaceFocusListener;
import unnamed.ChatInputActionListener;
import unnamed.ChatInputFocusListener;
import unnamed.ChatItemClickListener;
import unnamed.ChatKeyboardHideTouchListener;
import unnamed.ChatListAdapter;
import unnamed.ChatMessage;
import unnamed.ChatMessageListListener;
import unnamed.ChatPlusFocusListener;
import unnamed.ChatRefreshListener;
import unnamed.ChatResendListener;
import unnamed.ChatScrollDownClickListener;
import unnamed.ChatScrollTouchListener2;
import unnamed.ChatStatusListener;
import unnamed.ChatTextWatcher;
import unnamed.ChatVoiceListener;
import unnamed.ChatVoiceStopListener;
import unnamed.Conversation;
import unnamed.ConversationService;
import unnamed.EnergyAwardListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ImageInfo;
import unnamed.ImagePickerService;
import unnamed.KeyValue;
import unnamed.Logger2;
import unnamed.MediaManager;
import unnamed.MessageListEvent;
import unnamed.PanelSwitchUtil;
import unnamed.ProgressItemAdapter;
import unnamed.ScreenUtil;
import unnamed.ServiceLocator2;
import unnamed.SkillGroup;
import unnamed.TaskApi;
import unnamed.UnreadCountEvent;

/**
 * Base chat screen; subclasses supply the conversation and the title and button actions.
 */
public abstract class ChatActivity extends BaseFinishActivity implements
		View.OnClickListener, ChatRefreshListener {

	public Conversation conversation;
	private int                  listenerId;
	public  ChatListAdapter      messageAdapter;
	private ChatLoadingListView      messageList;
	protected boolean            launchedFromShare;
	protected TextView           unreadText;
	public View           unreadBar;
	public TextView       newMessageTip;
	public EditText       inputEdit;
	public RelativeLayout contentLayout;

	protected boolean launchedFromPush;

	protected String audioPath;

	protected TextView unreadBadge;

	public PlayGiftWebView giftWebView;
	public LollyProgressView lollyProgress;
	public TextView chatTitleView;
	public int selectedIndex = 0;
	public int unreadCount;
	
	public static final KeyValue<Integer, String> redPacketItem  = KeyValue
	        .of(Integer.valueOf(R.drawable.am_redpacket), "红包");
	public static final KeyValue<Integer, String> diceItem       = KeyValue
	        .of(Integer.valueOf(R.drawable.am_lucky_roll), "骰子");
	public static final KeyValue<Integer, String> cardItem       = KeyValue
	        .of(Integer.valueOf(R.drawable.am_card), "名片");
	
	public static final KeyValue<Integer, String> agentRechargeItem = KeyValue
	        .of(Integer.valueOf(R.drawable.delegation), "代理充值");

	private ProgressItemAdapter    functionAdapter;
	private GridView               functionGrid;
	private KPSwitchPanelFrameLayout panelLayout;
	private ImageView              plusButton;
	private ImageView              voiceButton;
	private ImageView              emojiButton;
	private FaceRelativeLayout     faceLayout;
	private AudioRecorderImageView audioRecorder;
	private ImageView              photoButton;
	private ImageView              keyboardButton;
	private TextView               sendButton;
	private RecorderRelativeLayout recorderLayout;
	private GiftMessageLayout      giftLayout;

	/**
	 * These listeners are created once per activity so that the same instances can be unregistered
	 * in unregisterListeners.
	 */
	private EventListener<SkillGroup> energyBarListener = new EnergyAwardListener(this);

	private EventListener<UnreadCountEvent> unreadListener = new ChatStatusListener(this);

	/**
	 * Static accessors let the listener classes outside this activity reach its private members.
	 */
	public static ChatLoadingListView getMessageList(ChatActivity a) {
		return a.messageList;
	}

	public static void setUnreadCount(ChatActivity a, int unread) {
		a.setUnreadCountView(unread);
	}

	public static void sendAudioMessage(ChatActivity a, int duration, String wavpath) {
		a.sendAudio(duration, wavpath);
	}

	public static void sendMessage(ChatActivity a, ImageInfo imageInfo) {
		a.sendMessageItem(imageInfo);
	}

	public static void resetButtons(ChatActivity a) {
		a.resetButtonImages();
	}

	public static ImageView getPlusButton(ChatActivity a) {
		return a.plusButton;
	}

	public static ImageView getVoiceButton(ChatActivity a) {
		return a.voiceButton;
	}

	public static ImageView getEmojiButton(ChatActivity a) {
		return a.emojiButton;
	}

	public static KPSwitchPanelFrameLayout getPanelLayout(ChatActivity a) {
		return a.panelLayout;
	}
	
	public static TextView getSendButton(ChatActivity a) {
		return a.sendButton;
	}

	public static void stopAudio(ChatActivity a) {
		a.releaseAudio();
	}

	private EventListener screenOffListener = new ChatVoiceStopListener(this);
	private TextWatcher textWatcher = new ChatTextWatcher(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: the views must exist before the listeners and the conversation use them,
		// and the conversation must exist before initGiftLayout reads its type and id.
		setContentView(R.layout.activity_chat);
		initViews2();
		registerListeners();
		conversation = createConversation();
		initConversation();
		releaseAudio();
		initGiftLayout();
	}

	private void initGiftLayout() {
		giftLayout = (GiftMessageLayout) findViewById(R.id.gift_message_panel);
		giftLayout.register(conversation.getmConversationType(),
				conversation.getTargetId());
	}

	private void updateUnreadBar() {
		// The bar appears only above 20 unread messages; 21 shows "21条未读消息".
		if (unreadCount > 20) {
			unreadBar.setVisibility(View.VISIBLE);
			String unreadInfo = String.format("%d条未读消息", unreadCount);
			unreadText.setText(unreadInfo);
			unreadBar.setOnClickListener(new ChatClickListener(this));
		} else {
			unreadBar.setVisibility(View.GONE);
		}
	}

	public int getTargetId() {
		return conversation.getTargetId();
	}

	public void registerListeners() {
		EventManager.getInstance().register("com.valnetec.net.event.TYPE_SCREEN_OFF", screenOffListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED", messageListListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE", unreadListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_NOTIFY_ENERGY_BAR_AWARD", energyBarListener);
	}
	
	/**
	 * This field is initialised after registerListeners in source order, but field initialisers
	 * run before onCreate, so it is non-null when registered.
	 */
	private EventListener<MessageListEvent> messageListListener = new ChatMessageListListener(this);

	/**
	 * Removes the four event listeners added in registerListeners; it must use the same instances.
	 */
	public void unregisterListeners() {
		EventManager.getInstance().unregister("com.valnetec.net.event.TYPE_SCREEN_OFF", screenOffListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED", messageListListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE", unreadListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_NOTIFY_ENERGY_BAR_AWARD", energyBarListener);
	}

	private void setUnreadCountView(int unread) {
		if (unread > 0) {
			// Counts above 99 are capped, e.g. 150 shows "(99+)" and 5 shows "(5)"; zero or
			// negative hides the badge.
			String text = unread > 99 ? "(99+)" : String.format("(%d)", unread);
			unreadBadge.setVisibility(View.VISIBLE);
			unreadBadge.setText(text);

		} else {

			unreadBadge.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		setIntent(newIntent);
		// A new intent may target another conversation, so the adapter, unread state and the
		// openChat id are rebuilt. The previous listener id is overwritten without closeChat.
		conversation = createConversation();
		initConversation();
		releaseAudio();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (giftWebView != null) {
			giftWebView.onResume();
		}
	    // Chained playback and the adapter events are active only while in the foreground; onPause
	    // undoes them in mirror order.
	    MediaManager.setCanPlayNext(true);
	    messageAdapter.registerEvents();
	    audioRecorder.setOnAudioStateListener();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (giftWebView != null) {
			giftWebView.onPause();
		}
		messageAdapter.unregisterEvents();
	    MediaManager.setCanPlayNext(false);
	    audioRecorder.clearAudioStateListener();
	    // Read marking also happens on pause, so messages that arrive while the chat is open are
	    // counted as read.
	    ServiceLocator2.get(ConversationService.class).markConversationRead(conversation.getmConversationType(), conversation.getTargetId());
	}
	
	@Override
	public void onDestroy() {
		// Cleanup runs before super.onDestroy, while the views and the chat listener id are still
		// valid.
		unregisterListeners();
		MediaManager.stop();
		ServiceLocator2.get(TaskApi.class).removeTask(listenerId);
		if (giftLayout != null) {
			giftLayout.unregister();
			giftLayout = null;
		}
		if (giftWebView != null) {
			giftWebView.destroy();
		}
		if (lollyProgress != null) {
			lollyProgress.cancelHide();
		}
		if (messageList != null) {
			messageList.stopProgress();
		}
		super.onDestroy();
	}

	private void initViews2() {
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
		titleBar.setLeftImageClickListener(this);
		unreadBadge = (TextView) titleBar.findViewById(R.id.unread_msgnum_tv);
        View customTitleBar = LayoutInflater.from(this).inflate(R.layout.chat_title_layout2, null);
        titleBar.setMiddleView(customTitleBar, true);
		initHeaderView();
		contentLayout = (RelativeLayout) findViewById(R.id.chat_layout);
		unreadBar = findViewById(R.id.unread_bar);
		newMessageTip = (TextView) findViewById(R.id.chat_new_messages_tip);
		newMessageTip.setOnClickListener(new ChatScrollDownClickListener(this));
		unreadText = (TextView) findViewById(R.id.chat_unread_message);
		chatTitleView = (TextView)findViewById(R.id.chat_title_text2);
		messageList = (ChatLoadingListView) findViewById(R.id.chat_list);
		messageList.setOnLoadPreChatListener(new ChatResendListener(this));
		// Uses the application context so the web view does not hold this activity; it is
		// destroyed in onDestroy.
		giftWebView = new PlayGiftWebView(getApplicationContext());
		contentLayout.addView(giftWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		sendButton = (TextView) findViewById(R.id.send_msg);
		sendButton.setOnClickListener(this);
		voiceButton = (ImageView) findViewById(R.id.voice);
		photoButton = (ImageView) findViewById(R.id.send_photo);
		keyboardButton = (ImageView) findViewById(R.id.chat_keyboard_toggle);
		photoButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);
		emojiButton = (ImageView) findViewById(R.id.emoji);
		emojiButton.setOnClickListener(this);
		// The voice panel's hold-to-talk button: the panel (RecorderRelativeLayout) shows its
		// state, this screen sends what it records (ChatVoiceListener).
		audioRecorder = (AudioRecorderImageView) findViewById(R.id.recorder_btn);
		plusButton = (ImageView) findViewById(R.id.plus_button);
		plusButton.setOnClickListener(this);
		plusButton.setVisibility(View.VISIBLE);
		inputEdit = (EditText) findViewById(R.id.chat_edit);

		functionGrid = (GridView) findViewById(R.id.function_grid);
		functionGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		functionAdapter = new ProgressItemAdapter(this);
		functionAdapter.setItems(getFunctionItems());
		functionGrid.setAdapter(functionAdapter);

		faceLayout = (FaceRelativeLayout) findViewById(R.id.face_relative_layout);
		recorderLayout = (RecorderRelativeLayout) findViewById(R.id.ll_audio_layout);
		recorderLayout.setVisibility(View.GONE);

		faceLayout.setVisibility(View.GONE);
		functionGrid.setVisibility(View.GONE);
		faceLayout.setOnEmojiSelectedListener(new ChatInputActionListener(this));

		panelLayout = (KPSwitchPanelFrameLayout) findViewById(R.id.panel_layout);

		ScreenUtil.attach(this, panelLayout, new ChatEmptyStateListener(this));

		// 绑定面板切换按钮：0 加号，1 语音，2 表情
		PanelSwitchUtil
				.attach(panelLayout, plusButton, inputEdit,
						new ChatFaceFocusListener(
								this),
						0);
		PanelSwitchUtil.attach(panelLayout, voiceButton, inputEdit,
				new ChatPlusFocusListener(
						this),
				1);
		PanelSwitchUtil.attach(panelLayout, emojiButton, inputEdit,
				new ChatInputFocusListener(
						this),
				2);
		messageList.setOnTouchListener(new ChatKeyboardHideTouchListener(this));
		audioRecorder.setAudioFinshRecorderListener(new ChatVoiceListener(this));

		functionGrid.setOnItemClickListener(new ChatItemClickListener(this));

		inputEdit.setOnTouchListener(new ChatScrollTouchListener2(this));

		emojiButton.setVisibility(View.VISIBLE);
		inputEdit.addTextChangedListener(textWatcher);
	}

	private void resetButtonImages() {
		voiceButton.setImageResource(R.drawable.audio_btn_normal);
		plusButton.setImageResource(R.drawable.add_button);
		emojiButton.setImageResource(R.drawable.emoji_btn_normal);
	}

	/**
	 * Subclasses override this list to offer items such as the card or agent recharge entries.
	 */
	public List<KeyValue<Integer, String>> getFunctionItems() {
		return Arrays.asList(
				redPacketItem,
				diceItem);
	}

	public void onExtraClick(View v) {

	}

	private void sendAudio(int duration, String wavpath) {
		switch (conversation.getmConversationType()) {
			// Conversation types: 1 private, 2 group, 5 team. Other types send nothing, with no
			// log, unlike images. The duration label is e.g. 12 -> "12\"".
			case 1:
				ServiceLocator2.get(TaskApi.class).updateTaskDetails(conversation.getTargetId(), wavpath,
						String.format("%d\"", duration), audioPath);
				break;
			case 2:
				ServiceLocator2.get(TaskApi.class).moveTask(conversation.getTargetId(), wavpath,
						String.format("%d\"", duration));
				break;
			case 5:
				ServiceLocator2.get(TaskApi.class).updateTaskTitle(conversation.getTargetId(), wavpath,
						String.format("%d\"", duration));
				break;
		}
	}

	public void initHeaderView() {

	}

	private void initConversation() {
		messageAdapter = new ChatListAdapter(this);
		messageAdapter.setListener(this);
		messageList.setAdapter(messageAdapter);
		chatTitleView.setText(conversation.getTargetName());
		
		unreadCount = conversation.getUnreadCount();
		updateUnreadBar();
		ServiceLocator2.get(ConversationService.class).markConversationRead(conversation.getmConversationType(), conversation.getTargetId());
		// The id returned here is what closeChat releases in onDestroy.
		listenerId = ServiceLocator2.get(TaskApi.class).compareTasks(conversation.getTargetId(), conversation.getmConversationType());
		int unread = ServiceLocator2.get(ConversationService.class).getTotalUnreadCount();
		setUnreadCountView(unread);
		applyDraft();
	}
	
	private void applyDraft() {
	    // 内容类型 20 为草稿
	    if (conversation.getContentType() == 20) {
			String draft = conversation.getContent();
			if (!TextUtils.isEmpty(draft)) {
				inputEdit.setText(draft);
				sendButton.setBackgroundResource(R.drawable.conversationview_send_bg_blue);
				sendButton.setTextColor(getResources().getColor(R.color.white));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_bar_left_image:// 标题栏左侧返回
				onBackPressed();
				break;
			case R.id.send_msg:// 发送
				sendInput();
				break;
			case R.id.send_photo:
				ImageChooserActivity.launch(this, "muti", true);
				break;
			case R.id.chat_keyboard_toggle:
				onKeyboardToggle();
				break;

		}
	}
	
	protected void sendInput() {
		String text = inputEdit.getText().toString();
		// Empty input is ignored; the text is cleared and the list scrolled before sending, so
		// sendText receives the original string.
		if (text.length() > 0) {
			inputEdit.setText("");
			messageList.setSelectedPosition(messageList.getCount() - 1);
			sendText(text);
		}
	}

	public void sendText(String text) {
	}

	public abstract void onLeftButtonClick(View v);

	public abstract void onRightButtonClick(View v);

	public abstract void onBottomButtonClick(View v);

	public abstract Conversation createConversation();

	@Override
	public void onBackPressed() {
		releaseAudio();
		// Back goes to the main screen at fragment 1 unless the chat was opened from a push or a
		// share.
		if (!launchedFromPush && !launchedFromShare) {
			MainActivity.startWithFragment(this, 1);
		}
		super.onBackPressed();
	}

	private void releaseAudio() {
		MediaManager.stop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1000 with RESULT_OK and non-null data sends images; every result still
		// scrolls to the last item.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1000: // 选择照片
					Logger2.debug("ChatActivity", "从选择照片返回");
					if (data != null) {
						// The selected images come from the picker service, not from the returned
						// intent, which is only checked for null.
						sendMessagesAsync(ServiceLocator2.get(ImagePickerService.class).getSelectedImages());
					}
					break;
			}
		} else {
			Logger2.error("ChatActivity", "获取图片返回失败");
		}
		messageList.setSelectedPosition(messageList.getCount() - 1);
	}

	private void sendMessagesAsync(List<ImageInfo> infoList) {
		messageList.setSelectedPosition(messageList.getCount() - 1);
		new ChatAddMessagesTask(this, infoList).execute();
	}

	private void sendMessageItem(ImageInfo imageInfo) {
		switch (conversation.getmConversationType()) {
			case 1:
				ServiceLocator2.get(TaskApi.class).assignTaskWithNote(conversation.getTargetId(), imageInfo,
						audioPath);
				break;
			case 2:
				ServiceLocator2.get(TaskApi.class).unassignTask(conversation.getTargetId(), imageInfo);
				break;
			case 5:
				ServiceLocator2.get(TaskApi.class).assignTask(conversation.getTargetId(), imageInfo);
				break;
			default:
				Logger2.error("ChatActivity", "未知的conversation 类型:" + conversation.getmConversationType());
				break;
		}
	}

	@Override
	public void onRefresh() {
		if (newMessageTip.getVisibility() != View.GONE) {
			newMessageTip.setVisibility(View.GONE);
			selectedIndex = 0;
		}
	}

	public void onIncomingMessage(ChatMessage message) {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;
		// Back closes the open panel and keyboard first and consumes the event, so the activity is
		// not left.
		if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& panelLayout.getVisibility() == View.VISIBLE) {
			PanelSwitchUtil.hidePanelAndKeyboard(panelLayout);
			resetButtonImages();
			return true;
		}
		return result | super.dispatchKeyEvent(event);
	}
	
	public abstract void onKeyboardToggle();
}
