/*
 * A banner that slides in for an incoming chat message and hides itself after five seconds. While
 * attached to a window, it registers messageListener, a ChatTipMessageListener built with this
 * view, for the new-message event. handleNewMessage is the entry point: showMessage filters the
 * message and resolves the sender, then showTip fills avatar, name and a summary line. showTip
 * then animates the banner in and schedules a ChatTipHideTask on a reused Timer. The close button
 * and out animation are handled by listener classes that reach this view through the static
 * accessors.
 */
package com.valnetec.coco.voice.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import unnamed.ContactInfo;

import java.util.Timer;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.EmojiParser;
import unnamed.ImageLoadHelper;
import unnamed.ChatTipCloseClickListener;
import unnamed.ChatTipMessageListener;
import unnamed.ChatTipClickListener;
import unnamed.ChatTipHideTask;
import unnamed.UserManager;
import unnamed.ContactManager;
import unnamed.ServiceLocator2;
import unnamed.MessageEvent;
import unnamed.ChatMessage;

public class ChatMessageTip extends RelativeLayout {

	private ImageView avatarView;
	private TextView nameView;
	private TextView contentView;
	
	private Animation inAnimation;
	private Animation outAnimation;
	
	/**
	 * Created on the first tip and reused for every later one.
	 */
	private Timer hideTimer;
	/**
	 * The pending hide for the banner now shown; each new tip cancels and replaces it.
	 */
	private ChatTipHideTask hideTask;

	// 供外部监听类访问
	public static Animation getOutAnimation(ChatMessageTip tip) {
		return tip.outAnimation;
	}

	public static void handleNewMessage(ChatMessageTip tip, ChatMessage msg) {
		tip.showMessage(msg);
	}

	public ChatMessageTip(Context context) {
		this(context, null);
	}

	public ChatMessageTip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChatMessageTip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		LayoutInflater.from(context).inflate(R.layout.widget_chat_message_tip, this, true);
		
		avatarView = (ImageView) findViewById(R.id.avatarView);
		nameView = (TextView) findViewById(R.id.nameView);
		contentView = (TextView) findViewById(R.id.contentView);
		
		inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_top);
		outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_top);
		
		findViewById(R.id.closeView).setOnClickListener(new ChatTipCloseClickListener(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registering on attach and unregistering on detach means a detached banner receives no
		// events. The same listener instance must be passed to both calls.
		EventManager.getInstance().register("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_NEW_MESSAGE", messageListener);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_NEW_MESSAGE", messageListener);
	}

	private void showMessage(ChatMessage msg) {
		String sourceName = msg.getUserName();
		String headImgUrl = msg.getAvatarUrl();
		// Only messages from someone other than the current user with conversation type 1 are
		// shown; all others are ignored.
		if (msg.getUserId() != ServiceLocator2.getManager(UserManager.class).getCurrentUid() && msg.getConversationType() == 1) {
			// When a contact is found for the target id, its name and avatar replace the ones
			// carried in the message.
			ContactInfo contact = ServiceLocator2.getManager(ContactManager.class).getContactInfo(msg.getTargetId());
			if (contact != null) {
				sourceName = contact.getShowName();
				headImgUrl = contact.getHeadImgUrl();
			}

			// The click listener is rebuilt for each message, so a tap acts on the latest sender.
			setClickAction(msg.getTargetId(), msg.getConversationType());

			showTip(sourceName, headImgUrl, msg.getConversationType(), msg.getMsgType(), msg.getExt(), msg.getContent());
		}
	}

	private void setClickAction(final int sourceId, final int chatType) {
		setOnClickListener(new ChatTipClickListener(this, chatType, sourceId));
	}

	private void showTip(String sourceName, String headImgUrl, int msgSourceType, int msgType, String anonClaim, String content) {
		// Default summary for message types the switch does not list.
		String msg = getResources().getString(R.string.notification_msg);
		// 类型28的消息不弹出提示
		if (msgType != 28) {
			// Types 0, 3, 17, 18 and 19 show the raw content; the listed other types show a
			// bracketed placeholder label.
			switch (msgType) {
			case 0:
			case 3:
			case 17:
			case 18:
			case 19:
				msg = content;
				break;
			case 1:
				msg = "[图片]";
				break;
			case 2:
				msg = "[语音]";
				break;
			case 4:
			case 5:
				msg = "[名片]";
				break;
			case 7:
				msg = "[话题]";
				break;
			case 6:
				msg = "[圈子]";
				break;
			case 8:
				msg = "[房间]";
				break;
			case 21:
				msg = "[约战]";
				break;
			case 22:
				msg = "[礼物]";
				break;
			case 24:
				msg = "[棒棒糖]";
				break;
			case 27:
				msg = "[骰子]";
				break;
			case 25:
				msg = "[钻石红包]";
				break;
			default:
				break;
			}

			switch (msgSourceType) {
				case 1: {
					ImageLoadHelper.displayImage(headImgUrl, avatarView, R.drawable.ic_default_avatar);
					nameView.setText(sourceName + ":");
					// For type 0 the content is parsed into emoji spans. If that content is empty,
					// contentView keeps the text of the previous tip.
					if (msgType == 0) {
						if (!TextUtils.isEmpty(content)) {
							SpannableString ss = EmojiParser.getInstance().replaceEmoji(getContext(), content);
							contentView.setText(ss);
						}
					} else {
						contentView.setText(msg);
					}
					break;
				}
				default: {
					ImageLoadHelper.displayImage(headImgUrl, avatarView, R.drawable.ic_default_avatar);
					nameView.setText(sourceName + ":");
					contentView.setText(msg);
					break;
				}
			}

			startAnimation(inAnimation);
			setVisibility(VISIBLE);
			
			// Cancelling the old task restarts the five-second window. A message at 0 s and
			// another at 3 s hide the banner at 8 s, not 5 s. purge drops cancelled tasks from the
			// timer queue.
			if (hideTask != null) {
				hideTask.cancel();
				hideTask = null;
			}

			if (hideTimer != null) {
				hideTimer.purge();
			} else {
				hideTimer = new Timer();
			}

			// Timer runs this task on its own background thread, not the UI thread.
			hideTask = new ChatTipHideTask(this, null);
			hideTimer.schedule(hideTask, 5000);
		}
	}

	/**
	 * Instance field initializers run before the constructor body, so this listener exists before
	 * onAttachedToWindow registers it.
	 */
	private EventListener<MessageEvent> messageListener = new ChatTipMessageListener(this);

}
