/*
 * Shows incoming gift messages in two stacked slots, each with avatar, sender name, recipient
 * text, gift icon and a combo count drawn as number images. A parsed message goes to a busy slot
 * showing the same sender, gift config and gift message id, where it adds to the count. Otherwise
 * it goes to the lowest idle slot, or else into a queue. Each slot moves through idle (0),
 * slide-in (1) and fade-out (2); the end of slide-in draws the count and starts a delayed fade,
 * and the end of fade-out frees the slot and takes the oldest queued message. Per-slot state lives
 * in parallel length-2 arrays indexed by slot, and the message listener is only attached between
 * register and unregister.
 */
package com.valnetec.common.room.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMessage;
import unnamed.ConfigApi;
import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.DensityUtil;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FadeOutAnimatorListener2;
import unnamed.GiftConfigItem;
import unnamed.GiftMessageInfo;
import unnamed.GiftMessageListener2;
import unnamed.ImageLoadHelper;
import unnamed.JsonUtils;
import unnamed.LevelNumberIcons;
import unnamed.Logger2;
import unnamed.ServiceLocator2;
import unnamed.SlideInAnimatorListener;

public class GiftMessageLayout extends FrameLayout {

	/**
	 * Heights set on the gift icon by updateContentBackground; only priceType 1 gifts go above
	 * SMALL_HEIGHT.
	 */
	private static final int SMALL_HEIGHT = DensityUtil.dp2px(22f);
	private static final int MEDIUM_HEIGHT = DensityUtil.dp2px(29f);
	private static final int LARGE_HEIGHT = DensityUtil.dp2px(40f);
	/**
	 * The content starts this far left of its rest place and the gift icon twice as far, so over
	 * the same 1000 ms the icon moves at double speed.
	 */
	private static final int SLIDE_DISTANCE = DensityUtil.dp2px(194f);
	private static final String TAG = GiftMessageLayout.class.getSimpleName();
	/**
	 * Every per-slot array has length 2, and index i always refers to the views and state of
	 * containers[i].
	 */
	private View[] contentLayouts;
	private TextView[] contentTexts;
	private ImageView[] giftIcons;
	private LinearLayout[] numberLayouts;
	private TextView[] senderTexts;
	private ImageView[] headImages;
	private ImageView[] numberXImages;
	private View[] containers;
	/**
	 * Holds the gift message id of the message a slot shows; findSlot treats null as matching any
	 * id.
	 */
	private String[] senderNames;

	// 0 : 空闲状态
	// 1 ：飞入
	// 2：消失
	private volatile int[] animationStates;

	/**
	 * User id of the message bound to a slot, compared with the incoming sender uid in findSlot;
	 * -1 after initViews.
	 */
	private int[] messageIds;
	/**
	 * Total gifts shown in a slot; times giftPrices it gives the cost that sets background, icon
	 * height, number level and display time.
	 */
	private int[] comboCounts;
	private int[] giftIds;
	private ObjectAnimator[] animators;
	/**
	 * Unit price per slot: the config item's price for priceType 1, its gold price otherwise, and
	 * 0 when no config item is found.
	 */
	private long[] giftPrices;
	private int[] giftTypes;
	/**
	 * Messages that found no free or matching slot, taken oldest first when a fade-out ends;
	 * entries sharing a gift message id are merged.
	 */
	private List<ChatMessage> pendingMessages;

	/**
	 * Stays 0 in the layout editor, because initViews reads the screen width only outside edit
	 * mode.
	 */
	private int screenWidth;

	/**
	 * Picks the event name used by register and unregister: 8 selects voice team messages, and
	 * unregister resets it to -1.
	 */
	private int messageType;
	private int messageSubType;

	private EventListener messageListener;

	/**
	 * Each constructor builds the same arrays and empty queue before initViews, which fills the
	 * arrays and would fail on null ones.
	 */
	public GiftMessageLayout(Context context) {
		super(context);
		screenWidth = 0;
		contentLayouts = new View[2];
		contentTexts = new TextView[2];
		senderTexts = new TextView[2];
		senderNames = new String[2];
		headImages = new ImageView[2];
		animators = new ObjectAnimator[2];
		animationStates = new int[2];
		giftIcons = new ImageView[2];
		numberLayouts = new LinearLayout[2];
		numberXImages = new ImageView[2];
		messageIds = new int[2];
		giftIds = new int[2];
		containers = new View[2];
		contentLayouts = new View[2];
		comboCounts = new int[2];
		giftPrices = new long[2];
		giftTypes = new int[2];
		pendingMessages = new ArrayList<ChatMessage>();
		messageListener = new GiftMessageListener2(this);
		initViews(context);
	}

	public GiftMessageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		screenWidth = 0;
		contentLayouts = new View[2];
		contentTexts = new TextView[2];
		senderTexts = new TextView[2];
		senderNames = new String[2];
		headImages = new ImageView[2];
		animators = new ObjectAnimator[2];
		animationStates = new int[2];
		giftIcons = new ImageView[2];
		numberLayouts = new LinearLayout[2];
		numberXImages = new ImageView[2];
		messageIds = new int[2];
		giftIds = new int[2];
		containers = new View[2];
		contentLayouts = new View[2];
		comboCounts = new int[2];
		giftPrices = new long[2];
		giftTypes = new int[2];
		pendingMessages = new ArrayList<ChatMessage>();
		messageListener = new GiftMessageListener2(this);
		initViews(context);
	}

	public GiftMessageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		screenWidth = 0;
		contentLayouts = new View[2];
		contentTexts = new TextView[2];
		senderTexts = new TextView[2];
		senderNames = new String[2];
		headImages = new ImageView[2];
		animators = new ObjectAnimator[2];
		animationStates = new int[2];
		giftIcons = new ImageView[2];
		numberLayouts = new LinearLayout[2];
		numberXImages = new ImageView[2];
		messageIds = new int[2];
		giftIds = new int[2];
		containers = new View[2];
		contentLayouts = new View[2];
		comboCounts = new int[2];
		giftPrices = new long[2];
		giftTypes = new int[2];
		pendingMessages = new ArrayList<ChatMessage>();
		messageListener = new GiftMessageListener2(this);
		initViews(context);
	}

	/** Bridges for the message and animation listener classes built with this layout. */
	public static int getMessageSubType(GiftMessageLayout layout) {
		return layout.messageSubType;
	}

	public static void showGiftMessage(GiftMessageLayout layout, ChatMessage message) {
		// Runs the full routing for a message (combo, idle slot or queue), as if it had just
		// arrived.
		layout.handleGiftMessage(message);
	}

	/**
	 * The slide-in of a slot finished: the count is shown and the message stays for duration ms,
	 * or longer when combos stacked during the slide-in, then fades out.
	 */
	public static void onSlideInEnd(GiftMessageLayout layout, int slot, int duration) {
		// The count is drawn only now because bindGiftMessageToSlot hides it. Example: a gold gift
		// slid in with duration 1000, and combos during the slide-in raised the cost to 6000, so
		// the fade waits max(1000, 3000) = 3000 ms.
		layout.updateGiftNumView(slot);
		layout.fadeOutMessage(slot, Math.max(duration, layout.calcDisplayDuration(slot)));
	}

	/**
	 * The fade-out of a slot finished: the slot is free again and takes the oldest waiting
	 * message.
	 */
	public static void onFadeOutEnd(GiftMessageLayout layout, int slot) {
		// The slot is marked idle before handleGiftMessage runs, so findSlot can hand it to the
		// queued message.
		layout.animationStates[slot] = 0;
		layout.containers[slot].setVisibility(View.INVISIBLE);
		// Clearing the animator keeps stackGiftMessage from cancelling a fade that has already
		// finished.
		layout.animators[slot] = null;
		if (!layout.pendingMessages.isEmpty()) {
			layout.handleGiftMessage(layout.pendingMessages.remove(0));
		}
	}

	private void initViews(Context context) {
		// Both slots come from one inflated layout: ids ending in 1 become slot 0 and ids ending
		// in 2 become slot 1.
		LayoutInflater.from(context).inflate(R.layout.gift_message_layout, this,
				true);
		containers[0] = findViewById(R.id.gift_message_layout_1);
		contentLayouts[0] = findViewById(R.id.gift_content_layout_1);
		contentTexts[0] = (TextView) findViewById(R.id.gift_content_1);
		giftIcons[0] = (ImageView) findViewById(R.id.gift_icon_1);
		numberLayouts[0] = (LinearLayout) findViewById(R.id.gift_number_layout_1);
		senderTexts[0] = (TextView) findViewById(R.id.gift_sender_1);
		headImages[0] = (ImageView) findViewById(R.id.head_1);
		numberXImages[0] = (ImageView) findViewById(R.id.gift_number_x_1);
		animationStates[0] = 0;
		messageIds[0] = -1;
		comboCounts[0] = 0;
		animators[0] = null;
		giftIds[0] = 0;
		senderNames[0] = null;
		// Stays hidden until the first slide-in makes it visible.
		containers[0].setVisibility(View.GONE);
		containers[1] = findViewById(R.id.gift_message_layout_2);
		contentLayouts[1] = findViewById(R.id.gift_content_layout_2);
		contentTexts[1] = (TextView) findViewById(R.id.gift_content_2);
		giftIcons[1] = (ImageView) findViewById(R.id.gift_icon_2);
		numberLayouts[1] = (LinearLayout) findViewById(R.id.gift_number_layout_2);
		senderTexts[1] = (TextView) findViewById(R.id.gift_sender_2);
		headImages[1] = (ImageView) findViewById(R.id.head_2);
		numberXImages[1] = (ImageView) findViewById(R.id.gift_number_x_2);
		animationStates[1] = 0;
		messageIds[1] = -1;
		comboCounts[1] = 0;
		animators[1] = null;
		giftIds[1] = 0;
		senderNames[1] = null;
		containers[1].setVisibility(View.GONE);
		if (!isInEditMode()) {
			screenWidth = DensityUtil.getScreenWidth();
		}
	}

	/**
	 * Returns a busy slot showing the same sender uid, gift config and gift message id, so new
	 * gifts stack there. Otherwise it returns the lowest idle slot, or -1 if there is none.
	 * Example: slot 0 fading with uid 7 and gift 3, slot 1 idle; uid 7 with gift 3 returns 0, and
	 * uid 9 returns 1.
	 */
	private int findSlot(GiftMessageInfo infoIn) {
		int result = -1;
		int idleSlot = -1;// 空闲的位置

		for (int i = 0; i < 2; i++) {
			// States 1 and 2 both count as busy, so a fading slot can still take a combo.
			if (animationStates[i] > 0) { // 找到连发的礼物消息
				if (messageIds[i] == infoIn.getFromUid()
						&& giftIds[i] == infoIn.getConfigId()
						&& (senderNames[i] == null || senderNames[i]
								.equals(infoIn.getGiftMessageId()))) {
					result = i;
					break;
				}
			} else if (animationStates[i] == 0) { // 没有消息在显示
				// Keeps only the first idle index, so slot 0 wins when both are free.
				if (idleSlot < 0) {
					idleSlot = i;
				}
			}
		}

		// 成功找到位置
		if (result >= 0) {
			return result;
		} else {
			if (idleSlot >= 0) {
				result = idleSlot;
			}
		}
		return result;
	}

	/**
	 * 处理礼物消息，礼物消息可能有4种显示的情况： 1、直接显示在屏幕上 2、显示在第一条消息的位置(连续发送) 3、显示在第二条消息的位置
	 * 3、把消息放到待显示礼物的数组上
	 * 
	 * @param message
	 *            礼物消息
	 */
	private void handleGiftMessage(ChatMessage message) {
		// Drops the message when the view has no context.
		if (getContext() == null) {
			return;
		}
		GiftMessageInfo info = GiftMessageInfo.fromJson(message.getContent());
		// Content that does not parse as gift info is ignored.
		if (info == null) {
			return;
		}

		int slot = findSlot(info);
		if (slot >= 0 && slot < 2) {
			// A fresh slot is bound and slides in, while a matched busy slot only adds to its
			// count.
			if (animationStates[slot] == 0) {
				bindGiftMessageToSlot(slot, message, info);
			} else {
				stackGiftMessage(slot, message, info);
			}
		} else {
			// Reaching here means both slots are busy with other gifts.
			queueGiftMessage(message, info);
		}
	}

	/**
	 * Looks for a queued message with the same non-empty gift message id and adds the new count to
	 * it, so a burst of one gift waits as one entry; otherwise the message is appended. Example:
	 * queued num 5 plus incoming num 3 leaves a queued copy with num 8.
	 */
	private void queueGiftMessage(ChatMessage message, GiftMessageInfo info) {
		boolean find = false;
		for (ChatMessage pendingMessage : pendingMessages) {
			GiftMessageInfo pendingGift = GiftMessageInfo
					.fromJson(pendingMessage.getContent());
			String pendingGiftMessageId = pendingGift.getGiftMessageId();
			if (!TextUtils.isEmpty(pendingGiftMessageId)
					&& pendingGiftMessageId.equals(info.getGiftMessageId())) {
				// The sum goes into a copy of the queued message, which takes its place in the
				// queue.
				pendingGift.setNum(pendingGift.getNum() + info.getNum());
				ChatMessage merged = pendingMessage.copy();
				// Only the num field of the JSON changes; every other field of the copy stays as
				// in the first queued message.
				merged.setContent(JsonUtils.put(JsonUtils.parse(pendingMessage.getContent()), "num", pendingGift.getNum()).toString());
				// set keeps the list size unchanged, and the loop breaks right after, so the
				// iteration ends cleanly.
				pendingMessages.set(pendingMessages.indexOf(pendingMessage), merged);
				find = true;
				break;
			}
		}
		if (!find) {
			pendingMessages.add(message);
		}
	}

	/**
	 * Picks the background and gift icon height from cost = count × unit price. For priceType 1,
	 * five backgrounds split at 10/50/200/500 and three heights at 100/1000; other types keep the
	 * small height and use three backgrounds split at 5000/10000. Example: 30 gifts at 5 cost 150,
	 * giving bg_lv3 and MEDIUM_HEIGHT.
	 */
	private void updateContentBackground(int slot) {
		ViewGroup.LayoutParams lp = giftIcons[slot].getLayoutParams();
		// The int count is widened to long before multiplying, so the product cannot overflow int.
		final long costValue = comboCounts[slot] * giftPrices[slot];
		if (giftTypes[slot] == 1) {
			// 钻石礼物的背景
			if (costValue < 10) {
				contentLayouts[slot].setBackgroundResource(R.drawable.bg_lv1);
			} else if (costValue < 50) {
				contentLayouts[slot].setBackgroundResource(R.drawable.bg_lv2);
			} else if (costValue < 200) {
				contentLayouts[slot].setBackgroundResource(R.drawable.bg_lv3);
			} else if (costValue < 500) {
				contentLayouts[slot].setBackgroundResource(R.drawable.bg_lv4);
			} else {
				contentLayouts[slot].setBackgroundResource(R.drawable.bg_lv5);
			}

			if (costValue < 100) {
				lp.height = SMALL_HEIGHT;
			} else if (costValue < 1000) {
				lp.height = MEDIUM_HEIGHT;
			} else {
				lp.height = LARGE_HEIGHT;
			}
		} else {
			lp.height = SMALL_HEIGHT;
			if (costValue >= 10000) {
				contentLayouts[slot].setBackgroundResource(R.drawable.bg_lv3);
			} else if (costValue >= 5000) {
				contentLayouts[slot].setBackgroundResource(R.drawable.bg_lv2);
			} else {
				contentLayouts[slot].setBackgroundResource(R.drawable.bg_lv1);
			}
		}
	}

	/**
	 * Rebuilds the count row from level icons. Level follows cost: priceType 1 gives 1 to 5 at
	 * 10/100/500/1000, and other types give 1 to 3 at 5000/10000. Counts 520 and 1314 show one
	 * special image with the x hidden. Example: 12 gifts at 50 cost 600, level 4, so an x, a 1 and
	 * a 2 are drawn at level 4.
	 */
	private void updateGiftNumView(int slot) {
		int level = 2;
		final long costValue = comboCounts[slot] * giftPrices[slot];
		if (giftTypes[slot] == 1) {
			if (costValue >= 1000) {
				level = 5;
			} else if (costValue >= 500) {
				level = 4;
			} else if (costValue >= 100) {
				level = 3;
			} else if (costValue >= 10) {
				level = 2;
			} else {
				level = 1;
			}
		} else {
			if (costValue >= 10000) {
				level = 3;
			} else if (costValue >= 5000) {
				level = 2;
			} else {
				level = 1;
			}
		}

		// Keeps the first child and removes the rest, so digits from the previous count do not
		// pile up.
		if (numberLayouts[slot].getChildCount() > 1) {
			numberLayouts[slot].removeViews(1,
					numberLayouts[slot].getChildCount() - 1);
		}
		if (comboCounts[slot] == 520) {
			numberXImages[slot].setVisibility(View.GONE);
			ImageView imageView = new ImageView(getContext());
			imageView.setImageResource(R.drawable.num_520);
			numberLayouts[slot].addView(imageView);
		} else if (comboCounts[slot] == 1314) {
			numberXImages[slot].setVisibility(View.GONE);
			ImageView imageView = new ImageView(getContext());
			imageView.setImageResource(R.drawable.num_1314);
			numberLayouts[slot].addView(imageView);
		} else {
			numberXImages[slot].setVisibility(View.VISIBLE);
			numberXImages[slot].setImageResource(LevelNumberIcons.getLevelIcon(
					"x", level));
			String num = String.valueOf(comboCounts[slot]);
			// A failing digit icon lookup is logged and leaves the digits already added in place.
			try {
				for (int i = 0; i < num.length(); i++) {
					String ch = String.valueOf(num.charAt(i));
					ImageView imageView = new ImageView(getContext());
					imageView.setImageResource(LevelNumberIcons
							.getLevelIcon(ch, level));
					numberLayouts[slot].addView(imageView);
				}
			} catch (Exception e) {
				Logger2.error(TAG, "updateGiftNumView Exception", e);
			}
		}
		numberLayouts[slot].setVisibility(View.VISIBLE);
		numberLayouts[slot].clearAnimation();
		// Pops the row from a quarter of its size to full size in 100 ms each time the count is
		// redrawn.
		Animation animation = new ScaleAnimation(.25f, 1f, .25f, 1f);
		animation.setDuration(100);
		numberLayouts[slot].startAnimation(animation);
	}

	/**
	 * 显示礼物消息
	 * 
	 * @param slot
	 *            显示的位置 0表示第一条消息，1表示第二条消息
	 * @param message
	 *            礼物消息
	 */
	private void bindGiftMessageToSlot(int slot, ChatMessage message,
			GiftMessageInfo info) {
		// The sender name comes from the contact service; a null result keeps the slot's previous
		// text.
		String fromShowName = ServiceLocator2.getService(ContactService.class).getShowName(
				info.getFromUid(), info.getFromName());
		if (fromShowName != null) {
			senderTexts[slot].setText(fromShowName);
		}
		String toName = info.getToName();
		// For a gift to another user, that user's contact show name replaces the name carried in
		// the message when it is known.
		if (info.getFromUid() != info.getToUid()) {
			ContactInfo contactInfo = ServiceLocator2.getService(ContactService.class)
					.getContactInfo(info.getToUid());
			if (contactInfo != null) {
				toName = contactInfo.getShowName();
			}
		}
		String content = String.format("送给%s ", toName);
		contentTexts[slot].setText(content);
		comboCounts[slot] = info.getNum();
		// The count stays hidden during the slide-in until onSlideInEnd draws it.
		numberLayouts[slot].setVisibility(View.INVISIBLE);
		ImageLoadHelper.displayAvatar(message.getAvatarUrl(), headImages[slot],
				R.drawable.head_unkonw_r);
		GiftConfigItem item = ServiceLocator2.getService(ConfigApi.class).getConfigItem(
				info.getConfigId());
		if (item != null) {
			ImageLoadHelper.displayImage(item.getItemIcon1(), giftIcons[slot],
					R.drawable.liwumorentu);
			// The price type decides which price is stored; with no config item the cost is 0, the
			// lowest tier in every table.
			giftTypes[slot] = item.getPriceType();
			if (giftTypes[slot] == 1) {
				giftPrices[slot] = item.getPrice();
			} else {
				giftPrices[slot] = item.getGoldPrice();
			}
		} else {
			giftPrices[slot] = 0;
			giftTypes[slot] = 0;
		}

		// 更新背景
		updateContentBackground(slot);

		// These three fields are what findSlot compares later messages against to detect a combo.
		messageIds[slot] = message.getUserId();
		giftIds[slot] = info.getConfigId();
		senderNames[slot] = info.getGiftMessageId();
		// This is only the display time after the slide-in; onSlideInEnd takes the larger of it
		// and a recomputed value if combos arrived meanwhile.
		int duration = calcDisplayDuration(slot);
		slideInMessage(slot, duration); // 飞入

	}

	/**
	 * Display time in ms before the fade starts. For priceType 1 it steps
	 * 1000/3000/5000/8000/10000/15000 at costs 10/100/500/1000/5000; other types get 1000 below
	 * 5000 and 3000 from there. Example: 3 gifts at 200 cost 600, giving 8000 ms.
	 */
	private int calcDisplayDuration(int slot) {
		final long costValue = comboCounts[slot] * giftPrices[slot];
		int duration = 1000;
		if (giftTypes[slot] == 1) {
			if (costValue < 10) {
				duration = 1000;
			} else if (costValue < 100) {
				duration = 3000;
			} else if (costValue < 500) {
				duration = 5000;
			} else if (costValue < 1000) {
				duration = 8000;
			} else if (costValue < 5000) {
				duration = 10000;
			} else {
				duration = 15000;
			}
		} else {
			if (costValue < 5000) {
				duration = 1000;
			} else {
				duration = 3000;
			}
		}
		return duration;
	}

	/**
	 * Adds gifts to a busy slot: the count and background change at once, and a pending fade is
	 * restarted with the delay for the new cost.
	 */
	private void stackGiftMessage(int slot, ChatMessage message,
			GiftMessageInfo info) {
		// Restores full opacity in case the fade was already under way.
		containers[slot].setAlpha(1);
		comboCounts[slot] += info.getNum();
		int duration = calcDisplayDuration(slot);
		updateContentBackground(slot);
		if (animationStates[slot] == 2) { // 如果已经发消失的状态，取消消失动画，恢复显示状态
			if (animators[slot] != null) {
				ObjectAnimator temp = animators[slot];
				animators[slot] = null;
				temp.cancel();
			}

			// During fade-out the number is redrawn here; during slide-in onSlideInEnd draws it.
			updateGiftNumView(slot);
		}

		// Restarts the fade with a new delay based on the stacked cost, so each combo extends the
		// display time. While sliding in, the fade is started when the slide-in ends.
		if (animationStates[slot] != 1) {
			fadeOutMessage(slot, duration);
		}
	}

	/**
	 * 单独显示一条消息，带飞入飞出动画
	 * 
	 * @param slot
	 *            显示的位置
	 * @param duration
	 *            持续展示的时间
	 */
	private void slideInMessage(int slot, int duration) {
		// The slot is marked busy first, so messages arriving during the one-second slide stack
		// onto it instead of claiming it.
		animationStates[slot] = 1; // 飞入
		containers[slot].setVisibility(View.VISIBLE);

		// 内容、图片动画
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(contentLayouts[slot],
				"translationX", new float[] { -SLIDE_DISTANCE, 0 });
		animator1.setDuration(1000);
		// Only the content animator carries the listener; both animators run 1000 ms, so its end
		// marks the end of the whole slide.
		animator1.addListener(new SlideInAnimatorListener(this, slot, duration));
		animator1.start();
		// 礼物图片
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(giftIcons[slot],
				"translationX", new float[] { -SLIDE_DISTANCE * 2, 0 });
		animator2.setDuration(1000);
		animator2.start();
	}

	private void fadeOutMessage(int slot, int duration) {
		// State becomes 2 at once, during the delay as well, so stackGiftMessage treats the slot
		// as fading. The alpha then goes from 1 to 0 over 1000 ms after duration ms.
		containers[slot].setVisibility(View.VISIBLE);
		containers[slot].setAlpha(1);
		animationStates[slot] = 2; // 消失
		ObjectAnimator animator = ObjectAnimator.ofFloat(containers[slot],
				"alpha", new float[] { 1, 0 });
		animator.setStartDelay(duration);
		animator.setDuration(1000);
		animator.addListener(new FadeOutAnimatorListener2(this, slot));
		animator.start();
		// Kept so that a later combo can cancel this fade.
		animators[slot] = animator;
	}

	/**
	 * Subscribes the listener to voice team or general new-message events by type. unregister
	 * picks the event from messageType, so it must run while the same type is still set.
	 */
	public void register(int type, int subType) {
		messageType = type;
		messageSubType = subType;
		// 8 为语音开黑消息
		if (messageType == 8) {
			// 添加监听事件
			EventManager.getInstance().register(
					"com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE", messageListener);
		} else {
			// 添加监听事件
			EventManager.getInstance().register(
					"com.valnetec.core.manager.event.MessageEvent.TYPE_ON_NEW_MESSAGE", messageListener);
		}
	}

	public void unregister() {
		// 移除监听事件
		if (messageType == 8) {
			EventManager.getInstance().unregister(
					"com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE", messageListener);
		} else {
			EventManager.getInstance().unregister(
					"com.valnetec.core.manager.event.MessageEvent.TYPE_ON_NEW_MESSAGE", messageListener);
		}
		// After the reset, a repeated unregister targets the general message event.
		messageType = -1;
	}

}
