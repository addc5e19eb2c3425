/*
 * Runs a timed egg dialog: it shows an egg image and a countdown, and sends the amount field to an
 * ActivityManager2 request chosen by mode. newInstance sets the message map and the mode.
 * onViewCreated binds the views and posts the countdown task one second later. That task and the
 * click and callback helpers reach back through the static accessors to send the request, show the
 * broken-egg image or read the task. Mode, amount and countdown are saved across recreation, and
 * onDestroy removes the pending task from the egg view.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.Map;

import unnamed.ActivityManager2;
import unnamed.BrokenEggCountdownTask;
import unnamed.BrokenEggDismissClickListener;
import unnamed.BrokenEggHitClickListener;
import unnamed.BrokenEggSendCallback;
import unnamed.ImageLoadHelper;
import unnamed.MainApi;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.UserManager;
import unnamed.MessageUtil;

public class BrokenEggFragment extends FixedDialogFragment {

    // Accessors for the helper classes that work on this class.
    public static void callShowBrokenState(BrokenEggFragment owner) {
        owner.showBrokenState();
    }

    public static void onCountdownNearEnd(BrokenEggFragment owner) {
        owner.sendEggRequest();
    }

    public static Runnable getCountdownTask(BrokenEggFragment owner) {
        return owner.countdownTask;
    }


    // Accessors for the helper classes that work on this class.
	public static final String TAG = BrokenEggFragment.class.getSimpleName();
	
	/**
	 * The message map comes only from newInstance or setData and is not written to the saved
	 * state. After recreation it stays null unless setData is called again, and bindData then
	 * binds nothing.
	 */
	Map data;
	
	/**
	 * Chooses the request: 1 sends egg times, 2 sends gift egg times, and any other value makes
	 * sendEggRequest send nothing.
	 */
	public int mode;
	
	/**
	 * Hit counter sent as the amount in the request; it starts at 0 for each new fragment and is
	 * kept when the fragment is recreated.
	 */
	public int amount = 0;
	/**
	 * Seconds shown in the time text. It starts at 10 and is restored in onCreate, before the
	 * views read it.
	 */
	public int countdown = 10;
	
	public ImageView eggImage;
	public TextView timeText;
	TextView desText;
	TextView overText;
	
	String icon1Url;
	public String icon2Url;
	String icon3Url;
	
	/**
	 * Created once per fragment instance, so the removeCallbacks call in onDestroy targets the
	 * same task object that was posted.
	 */
	private Runnable countdownTask = new BrokenEggCountdownTask(this);
	private ResultCallback3 callback = new BrokenEggSendCallback(this, this);
	
	public void setMode(int mode) {
		this.mode = mode;
	}

	public static BrokenEggFragment newInstance(Map data, int mode) {
		BrokenEggFragment fragment = new BrokenEggFragment();
		fragment.setData(data);
		fragment.setMode(mode);
		return fragment;
	}

	public void setData(Map data) {
		this.data = data;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
		if (savedInstanceState != null) {
			mode = savedInstanceState.getInt("mode", mode);
			amount = savedInstanceState.getInt("amount", amount);
			// The countdown goes on where it was, so a request already sent at 2 is not sent again.
			countdown = savedInstanceState.getInt("countdown", countdown);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mode", mode);
		outState.putInt("amount", amount);
		outState.putInt("countdown", countdown);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_broken_egg, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// The first tick is posted one second after the views exist, on the egg view's handler,
		// which onDestroy clears.
		eggImage.postDelayed(countdownTask, 1000);
	}
	
	private void sendEggRequest() {
		// The uid and room id are read from the service locator at send time, not when the
		// fragment is created.
		int uid = ServiceLocator2.getService(UserManager.class).getUid();
		String rid = ServiceLocator2.getService(MainApi.class).getSettings().getRid();
		if (mode == 1) {
			ServiceLocator2.getService(ActivityManager2.class).requestEggBrokenTimes(uid, amount, rid, callback);
		}else if (mode == 2) {
			ServiceLocator2.getService(ActivityManager2.class).requestGiftEggBrokenTimes(uid, amount, rid, callback);
		}
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews(View view) {
		ImageView closeImage = (ImageView) view.findViewById(R.id.close);
		closeImage.setOnClickListener(new BrokenEggDismissClickListener(this));
		eggImage = (ImageView) view.findViewById(R.id.egg);
		eggImage.setOnClickListener(new BrokenEggHitClickListener(this));
		timeText = (TextView) view.findViewById(R.id.time);
		// Shows the restored value, so a recreated dialog does not start again from 10.
		timeText.setText(String.valueOf(countdown));
		desText = (TextView) view.findViewById(R.id.des);
		overText = (TextView) view.findViewById(R.id.over_text);
		bindData();
	}

	/**
	 * 绑定数据
	 */
	private void bindData() {
		if (data != null) {
			String des = MessageUtil.getString(data, "des");
			desText.setText(des);
			icon1Url = MessageUtil.getString(data, "icon1");
			icon2Url = MessageUtil.getString(data, "icon2");
			icon3Url = MessageUtil.getString(data, "icon3");
			// Only icon1 is shown at bind time, with pic_egg_01 passed as the fallback drawable.
			// icon3 is kept for showBrokenState.
			ImageLoadHelper.displayHeadImage(icon1Url, eggImage, R.drawable.pic_egg_01);
		}
	}
	
	/**
	 * 显示砸开后的蛋图片
	 */
	private void showBrokenState() {
		// Uses icon3Url with pic_egg_03 as the fallback. icon3Url is still null if bindData ran
		// without data.
		ImageLoadHelper.displayHeadImage(icon3Url, eggImage, R.drawable.pic_egg_03);
		
		// 淡化文本
		timeText.setAlpha(0.2f);
		desText.setAlpha(0.2f);
		overText.setAlpha(0.2f);
	}

	@Override
	public void onStart() {
		super.onStart();
		// getDialog() is null when the fragment is not shown as a dialog, and then sizing is
		// skipped. Otherwise the window is stretched to the full display width and height in
		// pixels.
		if (getDialog() != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			getDialog().getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
		}
	}
	
	@Override
	public void onDestroy() {
		// eggImage is null when no view was ever created, and in that case no task was posted.
		if (eggImage != null) {
			eggImage.removeCallbacks(countdownTask);
		}
		super.onDestroy();
	}
}
