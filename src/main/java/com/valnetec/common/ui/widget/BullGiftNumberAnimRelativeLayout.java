/*
 * Floating-number effect. Numbers are appended to a list used as a first-in, first-out queue. Each
 * number taken from the head becomes a centered row of icons, a plus sign then one icon per digit,
 * which shrinks, fades and rises over 360 ms. Message 1 is sent to the handler at construction and
 * removed on detach, and the static helpers let outside code check and drain the queue. An event
 * listener is registered with the event manager at construction and unregistered on detach.
 */
package com.valnetec.common.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.NumberAnimEndListener;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.GiftInfo2;
import unnamed.LevelNumberIcons;
import unnamed.NumberHandler;
import unnamed.VowPoolListener;

/**
 * 伤害值飘动，使用的是队列
 *
 */
public class BullGiftNumberAnimRelativeLayout extends RelativeLayout {

    /**
     * Fixed at 1, so the icon branches below are always taken.
     */
    private final int layoutType = 1;
    private Handler handler = new NumberHandler(this);

    public BullGiftNumberAnimRelativeLayout(Context context) {
        this(context, null);
    }

    public BullGiftNumberAnimRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BullGiftNumberAnimRelativeLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Declared without an initializer, so the list built in initView during construction is the
     * one kept.
     */
    private List<Long> numberQueue;

    /**
     * 初始化view
     */
    private void initView() {
        View.inflate(getContext(), R.layout.boss_harm_layout, this);
        numberQueue = new ArrayList<>();
        handler.sendEmptyMessage(1);

        registerListener();
    }

    /**
     * 显示下一个数字
     */
    private void showNextNumber() {
        // Requires a non-empty queue: get(0) throws on an empty list, and hasNumbers checks for
        // that.
        long number = numberQueue.get(0);
        numberQueue.remove(0);
        // Zero and negative numbers are taken off the queue and dropped without a view.
        if (number > 0) {

            LinearLayout rl = new LinearLayout(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            rl.setLayoutParams(params);

            ImageView view = new ImageView(getContext());
            if (layoutType == 1) {
                view.setBackgroundResource(LevelNumberIcons.getLevelIcon("+", 5));
            }

            rl.addView(view);
            // One icon per decimal digit: 305 gives "3", "0" and "5", so the row holds four images
            // counting the plus sign.
            String digits = String.valueOf(number);
            for (int i = 0, len = digits.length(); i < len; i++) {
                ImageView imageView = new ImageView(getContext());
                if (layoutType == 1) {
                    String unit = digits.charAt(i) + "";
                    imageView.setBackgroundResource(LevelNumberIcons.getLevelIcon(unit, 5));
                }
                rl.addView(imageView);
            }
            // Each number gets its own row in this layout, so several can animate at once.
            addView(rl);

            animateOut(rl);

        }
    }

    /**
     * 播放动画
     *
     * @param rl
     */
    private void animateOut(LinearLayout rl) {
        if (rl != null) {// 做缩放、渐隐、上移动画
            View view = rl;
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.5f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.5f);
            ObjectAnimator anim34 = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.5f);
            // Moves up 100 px while shrinking to half size and half opacity, all at a linear rate
            // over 360 ms.
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, "translationY", 0f, -100f);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(360);
            set.setInterpolator(new LinearInterpolator());
            set.playTogether(anim1, anim2, anim34, anim3);
            set.addListener(new NumberAnimEndListener(this, anim1));
            set.start();
        }
    }

    /**
     * 队列尾部添加一个数字
     *
     * @param number
     */
    public void addNumber(long number) {
        // Only enqueues; the number appears later, when showNext takes it from the head.
        if (handler != null && numberQueue != null) {
            numberQueue.add(number);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops event delivery and removes the handler's pending message 1 before the view goes
        // away.
        unregisterListener();
        handler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView registers it.
     */
    private EventListener<GiftInfo2> vowPoolListener = new VowPoolListener(this);

    private void registerListener() {
        EventManager.getInstance().register("TYPE_NOTIFY_VOW_POOL_CHANGED_FROM_GIFT.VoiceTeamEvent.com.coco.core.manager.event", vowPoolListener);
    }

    private void unregisterListener() {
        EventManager.getInstance().unregister("TYPE_NOTIFY_VOW_POOL_CHANGED_FROM_GIFT.VoiceTeamEvent.com.coco.core.manager.event", vowPoolListener);
    }

    public static boolean hasNumbers(BullGiftNumberAnimRelativeLayout layout) {
        // False when the queue is empty; showNext must only be called after this returns true.
        return layout.numberQueue != null && !layout.numberQueue.isEmpty();
    }

    public static void showNext(BullGiftNumberAnimRelativeLayout layout) {
        layout.showNextNumber();
    }
}
