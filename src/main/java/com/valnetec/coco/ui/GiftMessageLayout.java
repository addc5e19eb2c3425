/*
 * Shows incoming gift messages as up to two sliding bubbles, each with a sender avatar, a receiver
 * name, a gift icon and a count drawn from digit images. A message comes in through showMessageFor
 * and is parsed in showMessage. findSlot then picks a busy slot already showing the same sender,
 * gift and key, so repeats become combos; otherwise it picks the first idle slot, and if there is
 * none the message is queued in pendingMessages. Each slot cycles idle (0), slide-in (1), fade-out
 * (2) and back to idle through slideInSlot, onSlideInEnd, fadeOutSlot and onFadeOutEnd, and a
 * freed slot takes the next queued message. Per-slot state lives in parallel arrays indexed by
 * slot, and start subscribes to messages while stop unsubscribes using the same messageType.
 */
package com.valnetec.coco.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import unnamed.ContactInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;
import unnamed.DensityUtils;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FadeOutListener;
import unnamed.GiftConfigManager;
import unnamed.GiftConfigItem;
import unnamed.GiftMessageInfo;
import unnamed.GiftLayoutMessageListener;
import unnamed.GiftResources;
import unnamed.ImageLoadHelper;
import unnamed.JsonUtils;
import unnamed.ContactService;
import unnamed.RoomMessage;
import unnamed.ServiceLocator;
import unnamed.SlideInListener;

/**
 * 滚动礼物信息, 有高低两个礼物同时滚动
 */
public class GiftMessageLayout extends FrameLayout
{

    // 气泡高度
    private static final int bubbleHeightSmall = DensityUtils.dpToPx(22);
    /**
     * Heights that updateBubbleStyle picks for flag-1 gifts: small when the total cost is below
     * 100, medium below 1000, large from 1000 up.
     */
    private static final int bubbleHeightMedium = DensityUtils.dpToPx(29);
    private static final int bubbleHeightLarge = DensityUtils.dpToPx(40);

    /**
     * How far left of its resting place the bubble background starts sliding in; the gift icon
     * starts twice as far out.
     */
    private static final int slideDistance = DensityUtils.dpToPx(194);

    private static final String TAG = GiftMessageLayout.class.getSimpleName();

    // 同时显示的礼物槽位数
    private static final int MAX_SLOT_COUNT = 2;

    // 消息类型, 在启动时传入
    private int messageType;
    /**
     * Stored by start alongside messageType; stop resets only messageType.
     */
    private int messageSubtype;

    // 接收者名称
    private TextView[] targetNameViews = new TextView[MAX_SLOT_COUNT];
    // 画礼物数字的容器
    private LinearLayout[] numberContainers = new LinearLayout[MAX_SLOT_COUNT];
    private TextView[] giftNameViews = new TextView[MAX_SLOT_COUNT];
    private ImageView[] senderAvatars = new ImageView[MAX_SLOT_COUNT];
    private ImageView[] giftIcons = new ImageView[MAX_SLOT_COUNT];
    /**
     * Root of each slot's bubble: its alpha carries the fade-out, and it goes INVISIBLE when the
     * slot is freed.
     */
    private View[] rootViews = new View[MAX_SLOT_COUNT];
    // 气泡背景
    private View[] backgroundViews = new View[MAX_SLOT_COUNT];
    /**
     * The x sign shown before the digits, hidden for the two counts that are drawn as a single
     * image.
     */
    private ImageView[] numberSignViews = new ImageView[MAX_SLOT_COUNT];

    // 礼物的标识
    private String[] giftKeys = new String[MAX_SLOT_COUNT];
    // 槽位状态: 0 空闲, 1 滑入, 2 淡出
    private volatile int[] slotStates = new int[MAX_SLOT_COUNT];
    /**
     * Sender uid bound to each slot, -1 when free; findSlot matches incoming gifts by it together
     * with giftTypes and giftKeys.
     */
    private int[] messageIds = new int[MAX_SLOT_COUNT];
    // 礼物累计数量
    private int[] comboCounts = new int[MAX_SLOT_COUNT];
    // 礼物id
    private int[] giftTypes = new int[MAX_SLOT_COUNT];
    // 礼物消失特效的动画
    private ObjectAnimator[] slotAnimators = new ObjectAnimator[MAX_SLOT_COUNT];

    // 礼物价格
    private long[] giftPrices = new long[MAX_SLOT_COUNT];
    // 礼物标志
    private int[] giftFlags = new int[MAX_SLOT_COUNT];

    // 未显示的礼物信息
    private List<RoomMessage> pendingMessages = new ArrayList<RoomMessage>();
    // 屏幕的宽度
    private int screenWidth = 0;

    // 消息事件监听器
    private EventListener messageListener = new GiftLayoutMessageListener(this);

    /**
     * Every constructor inflates and wires both slots through initViews.
     */
    public GiftMessageLayout(Context context)
    {
        super(context);
        initViews(context);
    }

    public GiftMessageLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public GiftMessageLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(context);
    }

    // Accessors used by the message listener and the slot animation listeners.
    public static void showMessageFor(GiftMessageLayout layout, RoomMessage message)
    {
        // Entry point for the message listener, since showMessage itself is private.
        layout.showMessage(message);
    }

    /** The slot has slid in: its number shows and the fade-out is timed. */
    public static void onSlideInEnd(GiftMessageLayout layout, int slotIndex, int fadeDuration)
    {
        // The number is drawn only now, after the slide, so combos that arrived during the
        // slide-in are included; the fade delay is recomputed from the current count instead of
        // taken from fadeDuration.
        layout.refreshGiftNumView(slotIndex);
        layout.fadeOutSlot(slotIndex, layout.getDisplayDuration(slotIndex));
    }

    /**
     * The slot's fade-out ended; unless a new combo cancelled it, the slot is free again and the
     * next waiting gift takes it.
     */
    public static void onFadeOutEnd(GiftMessageLayout layout, int slotIndex, Animator animator)
    {
        // A fade that addComboToSlot cancelled has already been cleared from slotAnimators or
        // replaced there, so its end callback stops here and the slot stays busy.
        if (layout.slotAnimators[slotIndex] != animator)
        {
            return;
        }
        layout.slotAnimators[slotIndex] = null;
        layout.slotStates[slotIndex] = 0;
        layout.messageIds[slotIndex] = -1;
        // INVISIBLE rather than GONE keeps the slot's space in the layout.
        layout.rootViews[slotIndex].setVisibility(View.INVISIBLE);
        if (!layout.pendingMessages.isEmpty())
        {
            // Only one queued message is taken per freed slot; showMessage either binds it to this
            // slot or adds it as a combo to the other slot if that one matches.
            layout.showMessage(layout.pendingMessages.remove(0));
        }
    }

    /**
     * Inflates the two-slot layout, wiring slot 0 to the first_* views and slot 1 to the second_*
     * views. Only these two indices are wired, so MAX_SLOT_COUNT cannot grow without matching
     * views. Both slots start idle, unbound and GONE.
     */
    private void initViews(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.gift_message_layout, this, true);

        rootViews[0] = findViewById(R.id.first_gift_root);
        backgroundViews[0] = findViewById(R.id.first_gift_background);
        targetNameViews[0] = (TextView) findViewById(R.id.first_gift_type_text);
        giftIcons[0] = (ImageView) findViewById(R.id.first_gift_type_image);
        numberContainers[0] = (LinearLayout) findViewById(R.id.first_gift_num_container);
        giftNameViews[0] = (TextView) findViewById(R.id.first_gift_name_text);
        senderAvatars[0] = (ImageView) findViewById(R.id.first_gift_feeder_img);
        numberSignViews[0] = (ImageView) findViewById(R.id.first_number_x_image);
        slotStates[0] = 0;
        messageIds[0] = -1;
        comboCounts[0] = 0;
        slotAnimators[0] = null;
        giftTypes[0] = 0;
        giftKeys[0] = null;
        rootViews[0].setVisibility(View.GONE);

        rootViews[1] = findViewById(R.id.second_gift_root);
        backgroundViews[1] = findViewById(R.id.second_gift_background);
        targetNameViews[1] = (TextView) findViewById(R.id.second_gift_type_text);
        giftIcons[1] = (ImageView) findViewById(R.id.second_gift_type_image);
        numberContainers[1] = (LinearLayout) findViewById(R.id.second_gift_num_container);
        giftNameViews[1] = (TextView) findViewById(R.id.second_gift_name_text);
        senderAvatars[1] = (ImageView) findViewById(R.id.second_gift_feeder_img);
        numberSignViews[1] = (ImageView) findViewById(R.id.second_number_x_image);
        slotStates[1] = 0;
        messageIds[1] = -1;
        comboCounts[1] = 0;
        slotAnimators[1] = null;
        giftTypes[1] = 0;
        giftKeys[1] = null;
        rootViews[1].setVisibility(View.GONE);

        // isInEditMode is true in the layout editor preview, so the screen width is read only on a
        // device.
        if (!isInEditMode())
        {
            screenWidth = DensityUtils.getScreenWidth();
        }
    }

    /**
     * Returns a slot for the gift: first a busy slot showing the same sender uid and config id
     * whose key is null or equal to the message key, else the lowest idle slot, else -1. For
     * example, if slot 0 is fading out the same sender's same gift and slot 1 is idle, slot 0 is
     * returned and the gift becomes a combo.
     */
    private int findSlot(GiftMessageInfo msg)
    {
        int availableSlot = -1;
        int targetSlot = -1;

        for (int i = 0; i < MAX_SLOT_COUNT; i++)
        {
            if (slotStates[i] > 0)
            {
                // 已占用
                if (messageIds[i] == msg.getFromUid() && giftTypes[i] == msg.getConfigId()
                        && (giftKeys[i] == null || giftKeys[i].equals(msg.getGiftMessageId())))
                {
                    targetSlot = i;
                    break;
                }
            }
            else if (slotStates[i] == 0 && availableSlot < 0)
            {
                // 未占用
                availableSlot = i;
            }
        }

        if (targetSlot >= 0)
            return targetSlot;

        if (availableSlot >= 0)
            return availableSlot;

        return -1;
    }

    @SuppressWarnings("unused")
    private void showMessage(RoomMessage message)
    {
        // 收到消息
        if (getContext() == null)
            return;
        // Messages that fail to parse are dropped without being queued.
        GiftMessageInfo giftInfo = GiftMessageInfo.fromJson(message.getContent());
        if (null == giftInfo)
            return;
        final int slotIndex = findSlot(giftInfo);
        if (slotIndex < 0 || slotIndex >= MAX_SLOT_COUNT)
        {
            // 没有可用槽位, 合并到待显示列表
            mergeIntoPending(message, giftInfo);
            return;
        }
        // 显示数字
        // 显示特效
        // 显示图标和人
        if (slotStates[slotIndex] == 0)
        {
            // An idle slot gets the full bind and slide-in; a busy one only has its count
            // increased.
            bindGiftSlot(slotIndex, message, giftInfo);
        }
        else
        {
            // 加上后给消失动画
            addComboToSlot(slotIndex, message, giftInfo);
        }
    }

    /**
     * Gifts with a non-empty key matching a queued message are summed into that queued entry
     * instead of queuing a duplicate. Gifts with an empty key are always appended. The summed
     * count is written into a copy of the queued message, which takes its place in the queue.
     */
    private void mergeIntoPending(RoomMessage message, GiftMessageInfo giftInfo)
    {
        boolean findGift = false;
        for (RoomMessage item : pendingMessages)
        {
            GiftMessageInfo itemInfo = GiftMessageInfo.fromJson(item.getContent());
            String itemKey = itemInfo.getGiftMessageId();
            if (!TextUtils.isEmpty(itemKey) && itemKey.equals(giftInfo.getGiftMessageId()))
            {
                itemInfo.setNum(itemInfo.getNum() + giftInfo.getNum());
                // The queued RoomMessage is replaced, not edited: its JSON content is reparsed,
                // its num field is overwritten with the sum (queued 3 plus new 2 gives 5), and the
                // other fields are copied over.
                pendingMessages.set(pendingMessages.indexOf(item), new RoomMessage(item.getOwner(), item.getType(),
                        JsonUtils.put(JsonUtils.parse(item.getContent()), "num", itemInfo.getNum()).toString(), item.getData()));
                findGift = true;
                break;
            }
        }
        if (!findGift)
        {
            pendingMessages.add(message);
        }
    }

    /**
     * Picks the bubble background and the icon height from the total cost, which is combo count
     * times unit price, but only for gifts whose config flag is 1; any other flag gets the white
     * bubble and keeps its height. Example: 12 gifts at price 5 cost 60, which gives the red
     * bubble and the small height.
     */
    private void updateBubbleStyle(int slotIndex)
    {
        ViewGroup.LayoutParams params = giftIcons[slotIndex].getLayoutParams();
        if (giftFlags[slotIndex] == 1)
        {
            // An int count times a long price is computed in long, so large combos do not wrap at
            // the int range.
            long cost = comboCounts[slotIndex] * giftPrices[slotIndex];
            if (cost < 10)
            {
                backgroundViews[slotIndex].setBackgroundResource(R.drawable.bubble_white);
            }
            else if (cost < 50)
            {
                backgroundViews[slotIndex].setBackgroundResource(R.drawable.bubble_orange);
            }
            else if (cost < 200)
            {
                backgroundViews[slotIndex].setBackgroundResource(R.drawable.bubble_red);
            }
            else if (cost < 500)
            {
                backgroundViews[slotIndex].setBackgroundResource(R.drawable.bubble_green);
            }
            else
            {
                backgroundViews[slotIndex].setBackgroundResource(R.drawable.bubble_blue);
            }
            if (cost < 100)
                params.height = bubbleHeightSmall;
            else if (cost < 1000)
                params.height = bubbleHeightMedium;
            else
                params.height = bubbleHeightLarge;
        }
        else
        {
            backgroundViews[slotIndex].setBackgroundResource(R.drawable.bubble_white);
        }
    }

    /**
     * Rebuilds the count display: child 0 of the number container is kept, every later child is
     * removed, and new digit images are appended. For flag-1 gifts the image level runs from 1 to
     * 5, with thresholds at total costs of 10, 100, 500 and 1000; for other gifts it stays 1.
     * Example: 7 gifts at price 20 cost 140, which is level 3.
     */
    private void refreshGiftNumView(int slotIndex)
    {
        int level = 1;
        long total = comboCounts[slotIndex] * giftPrices[slotIndex];
        if (giftFlags[slotIndex] == 1)
        {
            if (total >= 1000)
            {
                level = 5;
            }
            else if (total >= 500)
            {
                level = 4;
            }
            else if (total >= 100)
            {
                level = 3;
            }
            else if (total >= 10)
            {
                level = 2;
            }
        }
        if (numberContainers[slotIndex].getChildCount() > 1)
        {
            numberContainers[slotIndex].removeViews(1,
                    numberContainers[slotIndex].getChildCount() - 1);
        }
        // These two counts are each drawn as one dedicated image, with the x sign hidden.
        if (comboCounts[slotIndex] == 520)
        {
            numberSignViews[slotIndex].setVisibility(View.GONE);
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.number_520);
            numberContainers[slotIndex].addView(imageView);
        }
        else if (comboCounts[slotIndex] == 1314)
        {
            numberSignViews[slotIndex].setVisibility(View.GONE);
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.number_1314);
            numberContainers[slotIndex].addView(imageView);
        }
        else
        {
            // 日常的数字
            numberSignViews[slotIndex].setVisibility(View.VISIBLE);
            numberSignViews[slotIndex].setImageResource(GiftResources.getResId(
                    "x", level));
            // One image per decimal digit: a count of 37 adds the images for "3" and then "7" at
            // the current level.
            String count = String.valueOf(comboCounts[slotIndex]);
            int i = 0;
            // A failing resource lookup is logged and stops adding digits, so the digits already
            // added remain.
            try
            {
                while (i < count.length())
                {
                    String key = String.valueOf(count.charAt(i));
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageResource(GiftResources.getResId(key, level));
                    numberContainers[slotIndex].addView(imageView);
                    i++;
                }
            }
            catch (Exception e)
            {
                AppLogger.error(TAG, "updateGiftNumView Exception", e);
            }
        }

        numberContainers[slotIndex].setVisibility(View.VISIBLE);
        // Clearing first restarts the pop-in on every refresh instead of leaving an earlier one
        // running.
        numberContainers[slotIndex].clearAnimation();
        // Grows from a quarter size to full size over 100 ms, around the top-left corner, since no
        // pivot is given.
        ScaleAnimation numScale = new ScaleAnimation(0.25f, 1, 0.25f, 1);
        numScale.setDuration(100);
        numberContainers[slotIndex].startAnimation(numScale);
    }

    /**
     * Fills an idle slot from the gift message and starts its slide-in. The receiver label uses
     * the message's to-name unless the sender and receiver differ and the contact service knows
     * the receiver; then the contact's show name is used, keeping the [主播] prefix if the message
     * name had it. The count stays hidden until the slide ends. A gift missing from the config
     * gets flag 0, so it shows the white bubble and the shortest stay.
     */
    private void bindGiftSlot(int slotIndex, RoomMessage message, GiftMessageInfo giftInfo)
    {
        String userName = ServiceLocator.get(ContactService.class).getDisplayName(
                giftInfo.getFromUid(), giftInfo.getFromName());
        if (userName != null)
            giftNameViews[slotIndex].setText(userName);

        String targetName = giftInfo.getToName();
        if (giftInfo.getFromUid() != giftInfo.getToUid())
        {
            ContactInfo targetInfo = ServiceLocator.get(ContactService.class).getContactInfo(
                    giftInfo.getToUid());
            if (targetInfo != null)
            {
                boolean anchor = targetName != null && targetName.contains("[主播]");
                targetName = anchor ? "[主播]" + targetInfo.getShowName() : targetInfo.getShowName();
            }
        }
        String showText = String.format("送给%s ", targetName);
        targetNameViews[slotIndex].setText(showText);

        comboCounts[slotIndex] = giftInfo.getNum();
        numberContainers[slotIndex].setVisibility(View.INVISIBLE);

        ContactInfo senderInfo = ServiceLocator.get(ContactService.class).getContactInfo(giftInfo.getFromUid());
        ImageLoadHelper.displayImage(senderInfo == null ? null : senderInfo.getHeadImgUrl(), senderAvatars[slotIndex],
                R.drawable.avatar_default_curve);
        GiftConfigItem giftBasicInfo = ServiceLocator.get(GiftConfigManager.class).getGiftInfo(
                giftInfo.getConfigId());
        if (giftBasicInfo != null)
        {
            // 刷新礼物图标
            ImageLoadHelper.displayImage(giftBasicInfo.getItemIcon1(), giftIcons[slotIndex],
                    R.drawable.transparent_20px);
            giftPrices[slotIndex] = giftBasicInfo.getPrice();
            giftFlags[slotIndex] = giftBasicInfo.getExtraFlag();
        }
        else
        {
            giftPrices[slotIndex] = 0L;
            giftFlags[slotIndex] = 0;
        }

        updateBubbleStyle(slotIndex);

        // 绑定, 方便确定目标槽位
        messageIds[slotIndex] = giftInfo.getFromUid();
        giftTypes[slotIndex] = giftInfo.getConfigId();
        giftKeys[slotIndex] = giftInfo.getGiftMessageId();

        // 播放滑入动画
        slideInSlot(slotIndex, getDisplayDuration(slotIndex));
    }

    /**
     * 根据礼物决定停留时间
     */
    private int getDisplayDuration(int slotIndex)
    {
        // Delay before the fade starts, in ms. It is 1000 unless a flag-1 gift's total cost
        // reaches 10; then it is 3000 below 100, 5000 below 500, 8000 below 1000, 10000 below 5000
        // and 15000 from 5000 up. Example: 10 gifts at price 30 cost 300, which gives 5000 ms,
        // followed by the 1000 ms fade.
        int duration = 1000;
        if (giftFlags[slotIndex] == 1)
        {
            long cost = comboCounts[slotIndex] * giftPrices[slotIndex];
            if (cost >= 10)
            {
                if (cost < 100)
                    // 初级礼物停留3秒
                    duration = 3000;
                else if (cost < 500)
                    // 中级停留5秒
                    duration = 5000;
                else if (cost < 1000)
                    // 高级8秒
                    duration = 8000;
                else if (cost < 5000)
                    duration = 10000;
                else
                    duration = 15000;
            }
        }
        return duration;
    }

    /**
     * Adds another gift from the same sender, of the same kind, to a busy slot. The alpha is reset
     * so a bubble caught mid-fade shows fully again. During slide-in only the count and the bubble
     * change; the number and the fade timer are set up when onSlideInEnd runs.
     */
    private void addComboToSlot(int slotIndex, RoomMessage message, GiftMessageInfo giftInfo)
    {
        rootViews[slotIndex].setAlpha(1);
        comboCounts[slotIndex] = comboCounts[slotIndex] + giftInfo.getNum();
        int duration = getDisplayDuration(slotIndex);

        updateBubbleStyle(slotIndex);

        if (slotStates[slotIndex] == 2)
        {
            if (slotAnimators[slotIndex] != null)
            {
                // slotAnimators is cleared before cancel because cancelling can report the end to
                // the fade listener; onFadeOutEnd's identity check then returns early instead of
                // freeing the slot.
                final ObjectAnimator temp = slotAnimators[slotIndex];
                slotAnimators[slotIndex] = null;
                temp.cancel();
            }
            // 重新开始显示数字
            refreshGiftNumView(slotIndex);
            // 重新开始倒数
            fadeOutSlot(slotIndex, duration);
        }
    }

    /**
     * Marks the slot as sliding in and moves the bubble background and the gift icon in from the
     * left to rest over 1000 ms. The icon travels twice as far in the same time, so both arrive
     * together. Only the background animator carries the listener that ends the slide-in phase.
     */
    private void slideInSlot(int slotIndex, int fadeDuration)
    {
        slotStates[slotIndex] = 1;
        rootViews[slotIndex].setVisibility(View.VISIBLE);

        ObjectAnimator backAnimator = ObjectAnimator.ofFloat(backgroundViews[slotIndex],
                "translationX", -slideDistance, 0);
        backAnimator.setDuration(1000);
        backAnimator.addListener(new SlideInListener(this, slotIndex, fadeDuration));
        backAnimator.start();

        ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(giftIcons[slotIndex], "translationX",
                -slideDistance * 2, 0);
        iconAnimator.setDuration(1000);
        iconAnimator.start();

    }

    /**
     * Moves the slot to the fading state and fades the whole bubble from opaque to clear over 1000
     * ms, after startDelay ms of full display. The animator is stored so addComboToSlot can cancel
     * it and onFadeOutEnd can tell it apart from a cancelled one.
     */
    private void fadeOutSlot(int slotIndex, int startDelay)
    {
        rootViews[slotIndex].setVisibility(View.VISIBLE);
        rootViews[slotIndex].setAlpha(1);
        slotStates[slotIndex] = 2;

        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(rootViews[slotIndex], "alpha", 1, 0);
        fadeAnimator.setStartDelay(startDelay);
        fadeAnimator.setDuration(1000);
        fadeAnimator.addListener(new FadeOutListener(this, slotIndex));
        fadeAnimator.start();

        slotAnimators[slotIndex] = fadeAnimator;
    }

    /**
     * Subscribes the message listener: type 8 listens for voice team message events, and any other
     * type listens for ordinary message events. stop chooses the event from messageType, so the
     * type must stay the same between the two calls.
     */
    public void start(int type, int subtype)
    {
        // 监听过滤的消息
        messageType = type;
        messageSubtype = subtype;
        if (messageType == 8)
        {
            EventManager.getInstance().addListener(
                    "com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE",
                    messageListener);
        }
        else
        {
            EventManager.getInstance().addListener(
                    "com.valnetec.core.manager.event.MessageEvent.TYPE_ON_NEW_MESSAGE",
                    messageListener);
        }
    }

    public void stop()
    {
        if (messageType == 8)
        {
            EventManager.getInstance().removeListener(
                    "com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE",
                    messageListener);
        }
        else
        {
            EventManager.getInstance().removeListener(
                    "com.valnetec.core.manager.event.MessageEvent.TYPE_ON_NEW_MESSAGE",
                    messageListener);
        }
        // After stop, messageType is -1, which is not 8, so a later stop removes from the ordinary
        // message event.
        messageType = -1;
    }
}
