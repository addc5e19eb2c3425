/*
 * Shows a welcome screen after registration with the avatar and nickname passed as intent extras,
 * plus a countdown Timer that schedules CountdownTask3 every second. Confirm, skip, the back key
 * and the static triggers all lead to MainActivity through jumpToMain or to the follow-game
 * dialog. jumpToMain uses the nickname, avatar and extra values set through the static setters,
 * not the intent extras used for display. A task-count event listener is registered only while the
 * activity is resumed.
 */
package com.valnetec.coco.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.contact.FollowGameFragment;
import com.valnetec.common.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.CountdownTask3;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ImageLoadHelper;
import unnamed.Logger2;
import unnamed.RegistRewardListener;
import unnamed.RegistSuccessCancelListener;
import unnamed.RegistSuccessClickListener;

public class RegistSuccessActivity extends BaseActivity {

	private TextView welcomeText;
	private Button confirmButton;
	private Button skipButton;
	private Timer countdownTimer;
	/**
	 * Starts at 10 and is counted down by outside code through decrementCountdown.
	 */
	private int countdownSeconds = 10;
	private ImageView avatarView;
	private String nickName;
	private boolean fromRegister = false;
	private int extraCount = 0;
	private int extraMode = 0;
	private int extraSource = 0;
	private String avatarUri;

	private EventListener taskCountListener = new RegistRewardListener(this);

	/**
	 * Post-decrement: returns the value before decrementing, so with 10 it returns 10 and leaves
	 * 9.
	 */
	public static int decrementCountdown(RegistSuccessActivity activity) {
		return activity.countdownSeconds--;
	}

	public static int getCountdownSeconds(RegistSuccessActivity activity) {
		return activity.countdownSeconds;
	}

	public static Timer getCountdownTimer(RegistSuccessActivity activity) {
		return activity.countdownTimer;
	}

	public static void triggerJumpToMain(RegistSuccessActivity activity) {
		activity.jumpToMain();
	}

	public static void triggerFollowGame(RegistSuccessActivity activity) {
		activity.showFollowGameDialog();
	}

	public static void setAvatarUri(RegistSuccessActivity activity, String avatarUri) {
		activity.avatarUri = avatarUri;
	}

	public static void setNickName(RegistSuccessActivity activity, String nickName) {
		activity.nickName = nickName;
	}

	public static void setExtraSource(RegistSuccessActivity activity, int extraSource) {
		activity.extraSource = extraSource;
	}

	public static void setExtraMode(RegistSuccessActivity activity, int extraMode) {
		activity.extraMode = extraMode;
	}

	public static void setExtraCount(RegistSuccessActivity activity, int extraCount) {
		activity.extraCount = extraCount;
	}

	public static void setFromRegister(RegistSuccessActivity activity, boolean fromRegister) {
		activity.fromRegister = fromRegister;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger2.info("RegistSuccessActivity", "onCreate," + getTaskId());
		setContentView(R.layout.activity_regist_success);
		getIntent().getStringExtra("id");
		String nickNameExtra = getIntent().getStringExtra("nick_name");
		// These extras are used only for the views below; the nickName and avatarUri fields are
		// filled separately by the setters.
		String avatarUriExtra = getIntent().getStringExtra("my_account_avatar_uri");

		confirmButton = (Button) findViewById(R.id.btn_regist_success_confirm);
		confirmButton.setOnClickListener(new RegistSuccessClickListener(this));

		skipButton = (Button) findViewById(R.id.btn_regist_success_cancel);
		skipButton.setOnClickListener(new RegistSuccessCancelListener(this));

		avatarView = (ImageView) findViewById(R.id.iv_regist_success_avatar);
		ImageLoadHelper.displayThumbnail(avatarUriExtra, avatarView, R.drawable.default_avatar);

		welcomeText = (TextView) findViewById(R.id.tv_regist_success_nickname);
		welcomeText.setText(getString(R.string.gb_regist_success_nick_name_tip, nickNameExtra));
		// Started after all views are bound, because the first tick runs immediately.
		startCountdown();
	}

	private void showFollowGameDialog() {
		// The timer is cancelled before the dialog opens, so no further countdown ticks run while
		// it is shown.
		countdownTimer.cancel();
		FollowGameFragment dialogFragment = FollowGameFragment.newInstance("FROM_REGISTER");
		dialogFragment.show(getSupportFragmentManager(), "FollowGameFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so reward events are handled only while this
		// screen is in the foreground.
		EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", taskCountListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", taskCountListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// The countdown is stopped before leaving, so no tick runs after jumpToMain has
			// finished the activity.
			countdownTimer.cancel();
			jumpToMain();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		countdownTimer.cancel();
		jumpToMain();
	}

	private void jumpToMain() {
		// A registration flow starts MainActivity with the stored source, avatar, nickname, count
		// and mode; otherwise it starts it with no extras. Either way this activity finishes.
		if (fromRegister) {
			MainActivity.startWithTask(this, extraSource, avatarUri, nickName, extraCount, extraMode);
		} else {
			MainActivity.start(this);
		}
		finish();
	}

	private void startCountdown() {
		if (countdownTimer == null) {
			countdownTimer = new Timer();
		}
		TimerTask countdownTask = new CountdownTask3(this);
		// The first run has zero delay and later runs come every 1000 ms, on the Timer's own
		// background thread rather than the UI thread.
		countdownTimer.schedule(countdownTask, 0, 1000);
	}
}
