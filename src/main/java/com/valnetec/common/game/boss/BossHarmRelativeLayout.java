/*
 * Queues incoming boss damage values and shows them one at a time as floating labels centred in
 * the layout. The constructor creates the BossHarmHandler and HarmEventListener with this view,
 * then init inflates boss_harm_layout, sends the handler a message of what 1 and registers the
 * listener for harm events. addHarmValues appends damage values, and showNextHarmFor lets outside
 * code take the head of the queue and draw it. On detach the listener is unregistered and pending
 * what-1 messages are removed.
 */
package com.valnetec.common.game.boss;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BossAttackedInfo;
import unnamed.BossHarmHandler;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.HarmEventListener;
import unnamed.HarmRemoveAnimatorListener;
import unnamed.PicNumberIcons;

public class BossHarmRelativeLayout extends RelativeLayout {
    /**
     * First-in first-out queue: addHarmValues appends to the tail and showNextHarm takes from
     * index 0; the list is created in init.
     */
    private List<Long> harmValues;
    private Handler harmHandler;
    private String tag = "BossHarmRelativeLayout";
    private EventListener harmListener;
    private final int displayMode = 1;

    public BossHarmRelativeLayout(Context context) {
        this(context, null);
    }

    public BossHarmRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BossHarmRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The handler and listener are built before init, because init sends a message to one and
        // registers the other.
        harmHandler = new BossHarmHandler(this);
        harmListener = new HarmEventListener(this);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.boss_harm_layout, this);
        harmValues = new ArrayList<>();
        harmHandler.sendEmptyMessage(1);
        registerListener();
    }

    /**
     * Takes and removes the head value. Negative values are dropped without display, zero shows a
     * miss text, and positive values are drawn as a minus-sign image followed by one image per
     * decimal digit, so 305 becomes images for -, 3, 0 and 5. The list must hold at least one
     * value when this is called.
     */
    private void showNextHarm() {
        long harm = harmValues.get(0);
        harmValues.remove(0);
        if (harm < 0) {
            return;
        }
        if (harm == 0) {
            LinearLayout harmLayout = new LinearLayout(getContext());
            // Every label is centred in the parent, so consecutive labels start at the same spot.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            harmLayout.setLayoutParams(layoutParams);
            TextView harmText = new TextView(getContext());
            harmText.setText(" miss ");
            harmText.setTextColor(getResources().getColor(R.color.c13));
            harmLayout.addView(harmText);
            addView(harmLayout);
            playHarmAnimation(harmLayout);
        } else {
            LinearLayout harmLayout = new LinearLayout(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            harmLayout.setLayoutParams(layoutParams);
            ImageView signImg = new ImageView(getContext());
            signImg.setBackgroundResource(PicNumberIcons.getNumberIcon("-"));
            harmLayout.addView(signImg);
            String harmStr = String.valueOf(harm);
            for (int i = 0; i < harmStr.length(); i++) {
                ImageView harmImg = new ImageView(getContext());
                harmImg.setBackgroundResource(PicNumberIcons.getNumberIcon(harmStr.charAt(i) + ""));
                harmLayout.addView(harmImg);
            }
            addView(harmLayout);
            playHarmAnimation(harmLayout);
        }
    }

    /**
     * Over 360 ms, at a linear rate, the label shrinks to half size, fades to half alpha and rises
     * 100 px; HarmRemoveAnimatorListener receives this layout and the scaleX animator.
     */
    private void playHarmAnimation(LinearLayout harmLayout) {
        if (harmLayout != null) {
            ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(harmLayout, "scaleX", 1, 0.5f);
            ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(harmLayout, "scaleY", 1, 0.5f);
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(harmLayout, "alpha", 1, 0.5f);
            ObjectAnimator animatorTranslation = ObjectAnimator.ofFloat(harmLayout, "translationY", 0, -100);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(360);
            set.setInterpolator(new LinearInterpolator());
            set.playTogether(animatorScaleX, animatorScaleY, animatorAlpha, animatorTranslation);
            HarmRemoveAnimatorListener removeListener = new HarmRemoveAnimatorListener(this, animatorScaleX);
            set.addListener(removeListener);
            set.start();
        }
    }

    /**
     * Input is ignored only when the handler or the list is missing; bossAttackedInfo and its
     * damage list must be non-null. Values keep their order at the tail of the queue.
     */
    public void addHarmValues(BossAttackedInfo bossAttackedInfo) {
        if (harmHandler == null || harmValues == null) {
            return;
        }
        for (long harm : bossAttackedInfo.getDamages()) {
            harmValues.add(harm);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterListener();
        // Removes pending what-1 messages; values already queued in harmValues are kept.
        harmHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    private void registerListener() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_HARM_MESSAGE", harmListener);
    }

    private void unregisterListener() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_HARM_MESSAGE", harmListener);
    }

    // Accessors for the helper classes.
    public static Handler getHarmHandler(BossHarmRelativeLayout owner) {
        return owner.harmHandler;
    }

    public static List<Long> getHarmValues(BossHarmRelativeLayout owner) {
        // Returns the live list rather than a copy, so callers change the same queue.
        return owner.harmValues;
    }

    public static void showNextHarmFor(BossHarmRelativeLayout owner) {
        owner.showNextHarm();
    }
}
