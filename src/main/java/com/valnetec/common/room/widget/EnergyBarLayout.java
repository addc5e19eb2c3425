/*
 * Shows a room's energy bar: a level background, a progress bar, a lantern image, a description
 * and, for the room owner, an egg counter. bindData reads a server map and either sets the bar at
 * once or, for a level-up while visible, queues a ProgressItem. Items run one at a time through
 * playNext and startProgressAnimation, one level step per animation. Progress is stored inverted:
 * it holds the energy still missing within the level, not the energy gained. presenter is read on
 * every bind and step, so setPresenter must be called before any data arrives.
 */
package com.valnetec.common.room.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import unnamed.EggClickListener;
import unnamed.EventManager;
import unnamed.ImageLoadHelper;
import unnamed.Logger;
import unnamed.MessageUtil;
import unnamed.ProgressAnimatorListener;
import unnamed.ProgressItem;
import unnamed.RoomBaseView;
import unnamed.RoomSeatListener;
import unnamed.SeatInfo;

public class EnergyBarLayout extends RelativeLayout {
	private ProgressBar progressBar;
	private ImageView eggView;
	/** 进度条的背景 */ 
	private ImageView backgroundView;
	// 灯笼
	private ImageView lightView;
	/** 背景 */ 
	private ImageView bgView;
	private ImageView downloadImage;
	private TextView tipsText;
	private TextView activityText;
	/** 是否正在更新进度条的等级 */ 
	public boolean animating = false;
	
	private RoomBaseView presenter;
	private RoomSeatListener extraPresenter;
	// 当前显示的进度条等级
	private int level = 0;
	// 进度条信息队列
	private Queue<ProgressItem> itemQueue = new LinkedList<>();
	/**
	 * Non-null while an item is animating; playNext starts nothing until finishItem clears it.
	 */
	private ProgressItem currentItem;
	ObjectAnimator animator;
	private ProgressItem pendingItem;
	private int eggshellCount = 0;
	
	private int barType;
	
	public EnergyBarLayout(Context context) {
		this(context, null);
	}
	
	public EnergyBarLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public EnergyBarLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews() {
		inflate(getContext(), R.layout.energy_bar_layout, this);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		eggView = (ImageView) findViewById(R.id.egg);
		backgroundView = (ImageView) findViewById(R.id.imge_background);
		lightView = (ImageView) findViewById(R.id.light);
		// 给进度条背景提供的BG
		bgView = (ImageView) findViewById(R.id.bg);
		downloadImage = (ImageView) findViewById(R.id.down_load_img);
		tipsText = (TextView) findViewById(R.id.message_tips_text);
		activityText = (TextView) findViewById(R.id.activity_text);
	}
	
	/** Bridges for the animation listener and egg click classes built with this layout. */
	public static void stepProgress(EnergyBarLayout layout, int fromPercent, int curEnergy, int newLevel) {
		layout.startProgressAnimation(fromPercent, curEnergy, newLevel);
	}

	public static void finishItem(EnergyBarLayout layout) {
		// Clearing currentItem before playNext is what lets the next queued item start.
		layout.currentItem = null;
		layout.playNext();
	}

	public static RoomBaseView getPresenter(EnergyBarLayout layout) {
		return layout.presenter;
	}

	public void setPresenter(RoomBaseView presenter, RoomSeatListener extraPresenter) {
		this.presenter = presenter;
		this.extraPresenter = extraPresenter;
	}
	
	/**
	 * eggshellCount is read here, so bindData stores it first. The egg shows only when the local
	 * user owns the room and has at least one eggshell, and a new click listener is set on each
	 * call.
	 */
	private void updateViewState(boolean isMax, String hImage, int hLevel, String icon) {
		// 进度条满了
		if (isMax) {
			progressBar.setVisibility(View.GONE);
			backgroundView.setVisibility(View.GONE);
			activityText.setTextColor(getResources().getColor(R.color.new_c10));
		} else {
			// 处在升级过程中的进度条
			progressBar.setVisibility(View.VISIBLE);
			backgroundView.setVisibility(View.VISIBLE);
			activityText.setTextColor(getResources().getColor(R.color.new_c12));
		}
		
		activityText.setText(icon);
		ImageLoadHelper.displayHeadImage(hImage, lightView, R.drawable.pic_lantern_00);
		
		// 只针对房主显示
		if (presenter.getMyUid() == presenter.getOwnerUid()) {
			// 房主 蛋壳
			if (eggshellCount > 0) {
				eggView.setVisibility(View.VISIBLE);
				tipsText.setVisibility(View.VISIBLE);
				tipsText.setText(eggshellCount + "");
				eggView.setOnClickListener(new EggClickListener(this));
			} else {
				eggView.setVisibility(View.GONE);
				tipsText.setVisibility(View.GONE);
			}
		} else {
			eggView.setVisibility(View.GONE);
			tipsText.setVisibility(View.GONE);
		}
	}
	
	public void enqueue(ProgressItem newitem) {
		itemQueue.offer(newitem);
		pendingItem = newitem;
		playNext();
	}
	
	public void playNext() {
		// An item's start progress is taken from the bar when it starts, not when it was queued,
		// so it continues from where the previous item stopped.
		if (currentItem == null) {
			ProgressItem newitem = itemQueue.poll();
			if (newitem != null) {
				currentItem = newitem;
				newitem.progress = progressBar.getProgress(); // 记住当前的初始进度
				playItem(newitem);
			}
		}
	}

	private void playItem(ProgressItem newitem) {
		startProgressAnimation(newitem.progress, newitem.cur, newitem.level);		
	}
	
	public void bindData(Map map, boolean isUp) {
		int maxEnergy = MessageUtil.getInt(map, "max"); // 升级需要的能量值
		int curEnergy = MessageUtil.getInt(map, "cur"); // 当前拥有的能量值
		
		int eggshell = MessageUtil.getInt(map, "eggshell");
		//进度条的等级。服务器返回的等级范围为0到等级上限。上限是配置数值。升级时显示从0开始
		int barLevel = MessageUtil.getInt(map, "bar_level");
		
		// 0表示不显示下载按钮,1表示显示下载按钮
		barType = MessageUtil.getInt(map, "bar_type");
		String hImage = MessageUtil.getString(map, "icon");
		String icon = MessageUtil.getString(map, "des");
		//进度条背景
		String energyBarBg = MessageUtil.getString(map, "energy_bar_bg");
		
		eggshellCount = eggshell; // 蛋壳
		
		// A level-up animates only while the bar is visible; when the bar is hidden, the values
		// are applied at once and the bar is then shown.
		if (isUp) {
			// 升级
			if (getVisibility() == View.VISIBLE) {
				// 当前看到能量条，播放动画
				ProgressItem newitem = new ProgressItem(this, progressBar.getProgress(), curEnergy, barLevel);
				enqueue(newitem);
			} else {
				// 当前进度条没有显示，直接赋值
				setProgressLevel(barLevel);
				int barMax = presenter.getEnergyBarConfig().getMaxValue(barLevel) - presenter.getEnergyBarConfig().getMaxValue(barLevel - 1);
				progressBar.setMax(barMax);
				// 注意最大值减去
				int value = curEnergy - presenter.getEnergyBarConfig().getMaxValue(barLevel - 1);
				progressBar.setProgress(barMax - value);
				setVisibility(View.VISIBLE);
				level = barLevel;
			}
			updateViewState((maxEnergy == curEnergy), hImage, barLevel, icon);
		} else {
			level = barLevel;
			animating = false;
			// 对在麦或者在自己的座位上的时候，才显示进度条
			SeatInfo si = presenter.getSeatList().get(0);
			if (si != null && si.uid > 0) {
				setVisibility(View.VISIBLE);
				// 当前进度条没有显示，直接赋值
				setProgressLevel(barLevel);
				int barMax = presenter.getEnergyBarConfig().getMaxValue(barLevel) - presenter.getEnergyBarConfig().getMaxValue(barLevel - 1);
				progressBar.setMax(barMax);
				// At level 0 there is no lower-level total to subtract, so the energy is used as
				// is.
				int value = barLevel > 0 ? curEnergy - presenter.getEnergyBarConfig().getMaxValue(barLevel - 1) : curEnergy;
				progressBar.setProgress(barMax - value);
				updateViewState((maxEnergy == curEnergy), hImage, barLevel, icon);
			} else {
				setVisibility(View.GONE);
			}
		}

		// A bar_type of 0 hides the download image; any other value shows it.
		if (barType == 0) {
			downloadImage.setVisibility(View.GONE);
			
		} else {
			downloadImage.setVisibility(View.VISIBLE);
		}
		
		ImageLoadHelper.displayHeadImage(energyBarBg, bgView, R.drawable.energy_bar_bg);
	}
	
	@Override
	public void setVisibility(int visibility) {
		// Any running bar animation stops on every visibility change, including the calls that
		// bindData makes.
		if (animator != null) {
			animator.cancel();
		}
		
		super.setVisibility(visibility);
		
		// Hiding the bar posts the bar-gone event with a payload of 0.
		if (visibility == View.GONE) {
			EventManager.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_ENERGY_BAR_GONE", 0);
		}
	}
	
	private void setProgressLevel(int level) {
		String levelBgresource = presenter.getEnergyBarConfig().getLevelBackground(level);
		Logger.log("setProgressLevel", levelBgresource);
		ImageLoadHelper.displayHeadImage(levelBgresource, backgroundView, R.drawable.progress);
	}
	
	/**
	 * Each call animates one step over 1000 ms. While level is below newLevel, it fills the
	 * current level completely (target progress 0) and raises level by one; otherwise it animates
	 * to the energy left in newLevel. Example: totals of 100 for level 1 and 250 for level 2, with
	 * newLevel 2 and curEnergy 180, give length 150, value 80 and target 70.
	 */
	private void startProgressAnimation(int fromPercent, int curEnergy, final int newLevel) {
		final int current = newLevel; // 保存一下

		// The background is chosen from level before it is raised, so it matches the level being
		// filled.
		setProgressLevel(level);

		int length = presenter.getEnergyBarConfig().getMaxValue(level) - presenter.getEnergyBarConfig().getMaxValue(level - 1);
		progressBar.setMax(length);

		int value;
		if (level < newLevel) {
			animating = true;
			level++;
			value = length; // 改成当前级别的最大值
		} else {
			// 注意减去的是上一级的值
			// 例如进入第3级,现在的能量值 = 当前的能量值 - 第二级的能量值
			value = curEnergy - presenter.getEnergyBarConfig().getMaxValue(current - 1);

			animating = false;
		}
		// 进度调节实际上:注意最大值减去
		int realResult = length - value;
		
		progressBar.setProgress(fromPercent);
		invalidate();
		
		animator = ObjectAnimator.ofInt(progressBar, "progress",fromPercent, realResult).setDuration(1000);
		// The listener receives the target level, this step's level length and the energy used for
		// the step.
		animator.addListener(new ProgressAnimatorListener(this, current, length, curEnergy));
		animator.start();
	}
	
	public void setOnClickDownListener(View.OnClickListener onTouchListener) {
		setOnClickListener(onTouchListener);
	}
	
	public int getBarType() {
		return barType;
	}
}
