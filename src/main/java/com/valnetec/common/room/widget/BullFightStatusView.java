/*
 * Renders one seat phase as an icon, a short label and a countdown ring, all driven by
 * updateSeatState with a status code and the remaining seconds. The view subscribes
 * seatInfoListener to the event bus when it is attached. It unsubscribes the listener and stops
 * the ring when it is detached. currentState remembers the last status, so the ring restarts only
 * when the phase changes.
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

import unnamed.BullEventListener;
import unnamed.BullFightInfo;
import unnamed.BullFightSeatListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.Logger;

/**
 * Shows the current seat phase as an icon, a label and a countdown ring, and listens for seat-info
 * updates from the moment it is attached to the window until it leaves the window.
 */
public class BullFightStatusView extends RelativeLayout implements View.OnClickListener {
	private ProgressBar progressBar;
	private ImageView stateIcon;
	private TextView betText;
	/**
	 * Starts at 1, so a first update that is also status 1 changes no state and starts no ring.
	 */
	private int currentState = 1;
	private ObjectAnimator progressAnimator;
	private BullEventListener eventListener;
	
	public BullFightStatusView(Context context) {
		this(context, null);
	}
	
	public BullFightStatusView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BullFightStatusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews() {
		inflate(getContext(), R.layout.bull_fight_status_view, this);
		progressBar = (ProgressBar) findViewById(R.id.bull_fight_seat_state_progress);
		stateIcon = (ImageView) findViewById(R.id.bull_fight_seat_state_icon);
		betText = (TextView) findViewById(R.id.bull_fight_seat_bet_text);
		
		// The ring always runs from 0 to 360; only the duration changes, and it is reset on each
		// phase change in updateSeatState.
		progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 360);
		progressAnimator.setInterpolator(new LinearInterpolator());
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.bull_fight_seat_hide_btn) {
			if (eventListener != null) {
				eventListener.onHide();
			}
		}
	}
	
	public void setEventListener(BullEventListener listener) {
		this.eventListener = listener;
	}
	
	/**
	 * The icon and label are refreshed on every call, but the ring restarts only when status
	 * differs from currentState. Status 99 looks the same as 3 and is recorded, but it starts no
	 * ring. Example: status moves from 2 to 4 with remainTimes 15, so the ring runs from 0 to 360
	 * over 15000 ms.
	 */
	public void updateSeatState(BullFightInfo info) {
		int status = info.status;
		Logger.log("BullFightStatusView", "updateSeatState,mCurrState = " + currentState + ",status = " + status + ",time = " + info.remainTimes);
		
		// The ring is visible only for statuses above 1; status 1 and any lower code hide it.
		if (status > 1) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
		
		switch (status) {
		case 1:
			stateIcon.setImageResource(R.drawable.pic_zhunbei);
			betText.setText(String.format("底注%s", info.pledge));
			break;
			
		case 2:
			stateIcon.setImageResource(R.drawable.pic_fapai);
			betText.setText("发牌");
			break;
			
		case 3:
		case 99:
			stateIcon.setImageResource(R.drawable.pic_qiangzhuang);
			betText.setText("抢庄");
			break;
			
		case 4:
			stateIcon.setImageResource(R.drawable.pic_xiazhu);
			betText.setText("下注");
			break;
			
		case 5:
			stateIcon.setImageResource(R.drawable.pic_chupai);
			betText.setText("出牌");
			break;
			
		// Unknown codes keep whatever icon was last set and only show the pledge label.
		default:
			betText.setText(String.format("底注%s", info.pledge));
			break;
		}
		
		if (currentState == status) {
			return;
		}
		
		currentState = status;
		
		if (currentState == 99) {
			return;
		}
		
		long time = info.remainTimes * 1000;
		// A zero or negative remaining time leaves the ring's animator untouched, although
		// currentState has already moved to the new status.
		if (time > 0) {
			// Progress is zeroed before the restart so the ring starts again from empty.
			progressBar.setProgress(0);
			progressAnimator.cancel();
			progressAnimator.setIntValues(0, 360);
			progressAnimator.setDuration(time);
			progressAnimator.start();
		}
	}
	
	// 注册事件
	private void registerListener() {
		EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_SEAT_INFO_UPDATE", seatInfoListener);
	}
	
	// 注销事件
	private void unregisterListener() {
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_SEAT_INFO_UPDATE", seatInfoListener);
	}
	
	private EventListener<BullFightInfo> seatInfoListener = new BullFightSeatListener(this);
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerListener();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Unregistering first keeps seat updates from reaching a detached view, and cancelling
		// stops the ring from running off screen.
		unregisterListener();
		progressAnimator.cancel();
		super.onDetachedFromWindow();
	}
	
}
