/*
 * Shows a status icon with a frame animation and a text label, driven by a state integer from
 * TableModel. The state is read once at construction and again on each status-update event. State
 * 1 stops the animation, shows the bet amount from getColumnCount and posts countdownRunnable one
 * second later. States 2 and 3 start and stop the animation, and any other value changes nothing.
 * The event listener is registered during construction, and both it and any pending countdown are
 * removed on detach.
 */
package com.valnetec.common.fruitMachine;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FruitCountdownTask;
import unnamed.FruitStatusEventHandler;
import unnamed.ServiceLocator2;
import unnamed.TableModel;

public class FruitStatusView extends RelativeLayout {
    private ImageView iconView;
    private TextView textView;
    private AnimationDrawable frameAnimation;
    /**
     * Set to -1 by states 2 and 3; state 1 sets it from getColumnCount.
     */
    public int betAmount = 0;
    /**
     * Set just before the countdown is posted; while it is true, later state-1 updates post no
     * second countdown.
     */
    public boolean countdownScheduled = false;
    private Runnable countdownRunnable = new FruitCountdownTask(this);
    private EventListener statusListener = new FruitStatusEventHandler(this);

    // Accessors for the countdown task and the status event handler.
    public static TextView getTextView(FruitStatusView view) {
        return view.textView;
    }

    public static Runnable getCountdownRunnable(FruitStatusView view) {
        return view.countdownRunnable;
    }

    public FruitStatusView(Context context) {
        this(context, null);
    }

    public FruitStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FruitStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.fruit_status_view, this);
        iconView = (ImageView) findViewById(R.id.fruit_icon);
        textView = (TextView) findViewById(R.id.fruit_text);
        // The layout must give fruit_icon an AnimationDrawable background, or this cast throws a
        // ClassCastException.
        frameAnimation = (AnimationDrawable) iconView.getBackground();
        registerStatusListener();
        // The listener is registered before the initial state is applied, which seeds the view
        // with the current state from TableModel.
        updateStatus(ServiceLocator2.get(TableModel.class).getRowCount());
    }

    public void updateStatus(int state) {
        if (state == 1) {
            frameAnimation.stop();
            betAmount = ServiceLocator2.get(TableModel.class).getColumnCount();
            // For example, a betAmount of 50 shows "下注50".
            textView.setText(String.format("下注%d", betAmount));
            if (!countdownScheduled) {
                countdownScheduled = true;
                postDelayed(countdownRunnable, 1000);
            }
        } else if (state == 2) {
            frameAnimation.start();
            betAmount = -1;
        } else if (state == 3) {
            frameAnimation.stop();
            betAmount = -1;
        }
    }

    private void registerStatusListener() {
        EventManager eventManager = EventManager.getInstance();
        eventManager.register("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_FRUIT_STATUES_UPDATE", statusListener);
    }

    private void unregisterStatusListener() {
        EventManager eventManager = EventManager.getInstance();
        eventManager.unregister("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_FRUIT_STATUES_UPDATE", statusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the listener and the pending countdown, so neither touches the view after it
        // leaves the window.
        unregisterStatusListener();
        removeCallbacks(countdownRunnable);
        super.onDetachedFromWindow();
    }
}
