/*
 * Panel for a bull-fight round that shows a state icon with a countdown ring, the base bet, a list
 * of seats and a hide button. While attached to a window, it listens for the seat-info update
 * event. SeatInfoListener2 and SeatClickListener are each handed this panel and reach its private
 * state through the public static bridges. applySeatInfo updates the state and ring first, then
 * the bet text and seat list. findTopBetSeats picks the indexes of seated players with the highest
 * looting value.
 */
package com.valnetec.common.room.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.widget.LinearLayoutListView;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.BullFightInfo;
import unnamed.BullFightSeatAdapter;
import unnamed.BullFightSeatInfo;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.LengthUtils;
import unnamed.Logger2;
import unnamed.OnItemClickListener;
import unnamed.SeatClickListener;
import unnamed.SeatInfoListener2;
import unnamed.BankerCountdownTask;
import unnamed.SeatPanelListener;

/**
 * 斗牛游戏, 选择列表
 */

public class BullFightSeatPanel extends RelativeLayout implements View.OnClickListener {

    /**
     * Starts at 1; updateSeatState changes it only for statuses it knows.
     */
    private int currentState = 1;
    private ProgressBar progressBar;
    private ImageView stateIcon;
    private TextView betText;
    private ImageView hideButton;
    private LinearLayoutListView seatListView;
    private BullFightSeatAdapter seatAdapter;
    private ObjectAnimator progressAnimator;
    private SeatPanelListener eventListener;

    private BullFightInfo seatPanelInfo;
    /**
     * Only stored here; the bridges let the listeners read and replace it.
     */
    private BankerCountdownTask countdown;
    private OnItemClickListener<BullFightSeatInfo> itemClickListener = new SeatClickListener(this);
    /**
     * Created once, so the instance registered on attach is the same one removed on detach.
     */
    private EventListener<BullFightInfo> seatInfoListener = new SeatInfoListener2(this);

    public BullFightSeatPanel(Context context) {
        this(context, null);
    }

    public BullFightSeatPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BullFightSeatPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bull_fight_seat_panel_layout, this);
        progressBar = (ProgressBar) findViewById(R.id.bull_fight_seat_state_progress);
        stateIcon = (ImageView) findViewById(R.id.bull_fight_seat_state_icon);
        betText = (TextView) findViewById(R.id.bull_fight_seat_bet_text);

        hideButton = (ImageView) findViewById(R.id.bull_fight_seat_hide_btn);
        hideButton.setOnClickListener(this);
        seatListView = (LinearLayoutListView) findViewById(R.id.bull_fight_seat_list_view);
        seatListView.setOnItemClickListener(itemClickListener);
        seatAdapter = new BullFightSeatAdapter(this, getContext());
        seatListView.setAdapter(seatAdapter);

        // The progress value runs from 0 to 360, linearly over time; the duration is set for each
        // state in updateSeatState.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 360);
        progressAnimator.setInterpolator(new LinearInterpolator());

        // The listener is registered in onAttachedToWindow and removed in onDetachedFromWindow.
    }

    /** Bridges for the seat info listener and the seat click listener. */
    public static int getMode(BullFightSeatPanel panel) {
        return panel.currentState;
    }

    /**
     * Returns 0 for any rate other than 1, 3, 5 or 10.
     */
    public static int getRateIcon(int rate) {
        return chipIconResource(rate);
    }

    public static CharSequence formatCoin(int coin) {
        return formatChipCount(coin);
    }

    public static void setSeatInfo(BullFightSeatPanel panel, BullFightInfo info) {
        panel.seatPanelInfo = info;
    }

    /**
     * The state goes first, then the bet text and the seat list.
     */
    public static void applySeatInfo(BullFightSeatPanel panel, BullFightInfo info) {
        panel.updateSeatState(info);
        panel.updateSeatPanelInfo(info);
    }

    public static int[] getPlayerSeats(BullFightInfo info) {
        return findTopBetSeats(info);
    }

    public static BankerCountdownTask getCountdown(BullFightSeatPanel panel) {
        return panel.countdown;
    }

    public static void setCountdown(BullFightSeatPanel panel, BankerCountdownTask countdown) {
        panel.countdown = countdown;
    }

    /**
     * View.getHandler returns null while the panel is not attached to a window.
     */
    public static android.os.Handler getHandler(BullFightSeatPanel panel) {
        return panel.getHandler();
    }

    public static SeatPanelListener getSeatListener(BullFightSeatPanel panel) {
        return panel.eventListener;
    }

    public void setEventListener(SeatPanelListener eventListener) {
        this.eventListener = eventListener;
    }

    public LinearLayoutListView getSeatListView() {
        return seatListView;
    }

    public BullFightSeatAdapter getSeatAdapter() {
        return seatAdapter;
    }

    @Override
    public void onClick(View v) {
        // A click is only forwarded when a listener has been set.
        if (v.getId() == R.id.bull_fight_seat_hide_btn && eventListener != null) {
            eventListener.onHideClick();
        }
    }

    private void updateSeatState(BullFightInfo info) {
        final int newState = info.status;
        Logger2.log("BullFightSeatPanel", "updateSeatState,mCurrState = " + currentState + ",status = " + newState + ",time = " + info.remainTimes);
        switch (newState) {
            case 1:
            case 2:
                // Statuses 1 and 2 show the ready icon with the ring hidden and return before the
                // countdown logic.
                currentState = newState;
                progressBar.setVisibility(View.INVISIBLE);
                stateIcon.setImageResource(R.drawable.pic_zhunbei);
                return;
            case 3:
            case 99:
                stateIcon.setImageResource(R.drawable.pic_qiangzhuang);
                break;
            case 4:
                stateIcon.setImageResource(R.drawable.pic_xiazhu);
                break;
            case 5:
                stateIcon.setImageResource(R.drawable.pic_chupai);
                break;
            // An unknown status changes nothing, not even currentState.
            default:
                return;
        }
        // The ring restarts only on a change of state. For example, two status-4 updates with 10
        // and then 8 seconds left keep the first run going.
        if (currentState != newState) {
            currentState = newState;
            // state 99 shows the banker icon without a countdown
            if (currentState != 99) {
                // remainTimes is in seconds; 15 becomes a 15000 ms run.
                long time = info.remainTimes * 1000;
                // A time of zero or less leaves the ring as it was.
                if (time > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                    // Cancelling first stops a run from the previous state before the new one
                    // starts.
                    progressAnimator.cancel();
                    progressAnimator.setIntValues(0, 360);
                    progressAnimator.setDuration(time);
                    progressAnimator.start();
                }
            }
        }
    }

    private void updateSeatPanelInfo(BullFightInfo info) {
        if (info != null) {
            Logger2.log("BullFightSeatPanel", "updateSeatPanelInfo,seatPanelInfo = " + info.toString());
            // The pledge follows the base-bet label as plain text.
            betText.setText(String.format("底注%s", info.pledge));
            seatAdapter.setItems(info.seats);
            seatAdapter.notifyDataSetChanged();
        }
    }

    private static int[] findTopBetSeats(BullFightInfo data) {
        // Callers get an empty array, never null.
        final int[] emptyIndexes = new int[0];
        if (data == null || data.seats == null || data.seats.isEmpty()) {
            return emptyIndexes;
        }
        // The maximum starts at 0, and empty seats count toward it too. Example: an empty seat at
        // 5 with players at 3 gives a max of 5, which no player matches, so the result is empty.
        int maxValue = 0;
        for (int i = 0; i < data.seats.size(); i++) {
            BullFightSeatInfo seat = data.seats.get(i);
            if (seat.getLootingValue() > maxValue) {
                maxValue = seat.getLootingValue();
            }
        }
        ArrayList<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < data.seats.size(); i++) {
            BullFightSeatInfo seat = data.seats.get(i);
            // Only seats with a uid above 0 qualify. Example: values [0, 3, 3, 1], all seated,
            // give indexes 1 and 2.
            if (seat.getUid() > 0 && seat.getLootingValue() == maxValue) {
                indexList.add(i);
            }
        }

        return indexList.size() > 0 ? LengthUtils.toIntArray(indexList) : emptyIndexes;
    }

    private void registerListener() {
        // The key must match the one in unregisterListener exactly.
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_SEAT_INFO_UPDATE", seatInfoListener);
    }

    private void unregisterListener() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_SEAT_INFO_UPDATE", seatInfoListener);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling the animator stops it from updating the progress bar after the panel has left
        // the window.
        unregisterListener();
        progressAnimator.cancel();
        super.onDetachedFromWindow();
    }

    private static int chipIconResource(int level) {
        switch (level) {
            case 1:
                return R.drawable.icon_x1;
            case 3:
                return R.drawable.icon_x3;
            case 5:
                return R.drawable.icon_x5;
            case 10:
                return R.drawable.icon_x10;
            default:
                return 0;
        }
    }

    private static CharSequence formatChipCount(int chipMultiple) {
        // Counts below 10000 print as they are; from 10000 up to 999999 they print with one
        // decimal in units of 10000 (12345 gives 1.2 with the unit); from 1000000 they print as a
        // whole quotient (1234567 gives 123 with the unit).
        String unitString = "万";
        float rate = 10000f;
        if (chipMultiple < 10000) {
            return String.valueOf(chipMultiple);
        } else if (chipMultiple >= 1000000) {
            return chipMultiple/10000 + unitString;
        } else {
            // Locale.CHINA fixes the decimal separator as a dot whatever the device locale.
            return String.format(Locale.CHINA, "%.1f" + unitString, chipMultiple * 1.0f / rate);
        }
    }

}
