/*
 * Shows a collapsible boss-skill panel with an attack button: setSkillData fills the list adapter
 * and selects the first skill, and the expand view, shrink bar and fight button all go through
 * onClick. Expanding and collapsing animate this view's height with ValueAnimators, and the
 * animating flag keeps a second animation from starting while one runs. The attack button is
 * limited twice: refreshFightState shows a 10-second cooldown progress based on the static
 * lastFightTime, and onClick also drops clicks closer together than fightInterval. The static
 * accessors at the end hand private fields and methods to outside listener classes, which are
 * built with this view.
 */
package com.valnetec.common.game.boss;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.widget.LollyProgressView;
import com.valnetec.common.skill.MyBossSkillActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BossSkillCollapseAnimatorListener;
import unnamed.BossSkillCollapseListener;
import unnamed.BossSkillCollapseUpdater;
import unnamed.BossSkillExpandAnimatorListener;
import unnamed.BossSkillExpandUpdater;
import unnamed.BossSkillItemClickListener;
import unnamed.BossSkillItemSelectListener;
import unnamed.BossSkillOpenClickListener;
import unnamed.BossSkillSwitchAdapter;
import unnamed.BossSkillTouchConsumer;
import unnamed.ConfigApi;
import unnamed.ImageLoadHelper;
import unnamed.GiftConfigItem;
import unnamed.Logger2;
import unnamed.ProgressListener2;
import unnamed.SimpleSkillInfo;
import unnamed.SkillConfigInfo;
import unnamed.SkillSelf;
import unnamed.SkillService;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

public class BossSkillView extends LinearLayout implements View.OnClickListener {

	/**
	 * Static, so one timestamp in milliseconds is shared by every instance; this class only reads
	 * it, in refreshFightState.
	 */
	public static long lastFightTime = 0;
	
	/**
	 * 攻击间隔(毫秒)
	 */
	private long fightInterval = 0;

	private boolean pinkTheme = false;
	/**
	 * 是否处于展开状态
	 */
	private boolean expandable = false;
	private BossSkillSwitchAdapter skillAdapter;

	private View shrinkLayout;
	private ImageView shrinkArrow;

	private View expandView;
	private ImageView arrowIcon;
	private TextView arrowText;
	private TextView detailText;
	private ListView skillListView;

	private ViewGroup fightLayout;
	private LollyProgressView fightProgress;
	private ImageView fightImage;
	private TextView fightText;

	/**
	 * Recomputed on every measure pass as the expand view plus the fight layout. collapseList
	 * animates back to this height.
	 */
	private int expandedHeight;
	/**
	 * Makes sure the layout height is forced to expandedHeight only on the first measure, so later
	 * animated heights are not overwritten.
	 */
	private boolean needsHeightInit = true;

	/**
	 * Null means the user has no usable skill, and the fight button then shows the "open a skill"
	 * dialog instead of firing.
	 */
	private SimpleSkillInfo currSkillInfo;
	private long lastClickTime;
	private BossSkillItemSelectListener skillClickListener;

	private AdapterView.OnItemClickListener itemClickListener = new BossSkillItemClickListener(this);

	private ProgressListener2 progressListener = new BossSkillCollapseListener(this);

	/**
	 * Set through setAnimating from outside; while it is true, both collapseList and expandList
	 * return without doing anything.
	 */
	private boolean animating = false;

	/**
	 * Inflates the panel into this LinearLayout itself. The view lookups below therefore depend on
	 * that layout's ids, and any missing one makes the casts or listener calls fail.
	 */
	public BossSkillView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		inflate(getContext(), R.layout.layout_boss_battle_layout, this);

		shrinkLayout = findViewById(R.id.boss_battle_shrink_layout);
		shrinkArrow = (ImageView) findViewById(R.id.boss_battle_shrink_arrow);
		expandView = findViewById(R.id.boss_battle_expand_view);
		arrowIcon = (ImageView) findViewById(R.id.boss_battle_arrow_icon);
		arrowText = (TextView) findViewById(R.id.boss_battle_arrow_text);
		detailText = (TextView) findViewById(R.id.boss_battle_detail_text);
		skillListView = (ListView) findViewById(R.id.boss_battle_list_view);

		fightLayout = (ViewGroup) findViewById(R.id.boss_battle_fight_layout);
		// 设置下progressview不响应事件，防止点击了进度条
		fightProgress = (LollyProgressView) findViewById(R.id.boss_battle_enable_progress);
		fightProgress.setOnTouchListener(new BossSkillTouchConsumer(this));
		fightImage = (ImageView) findViewById(R.id.boss_battle_fight_image);
		fightText = (TextView) findViewById(R.id.boss_battle_fight_text);



		shrinkLayout.setOnClickListener(this);
		expandView.setOnClickListener(this);
		fightLayout.setOnClickListener(this);

		skillListView.setOnItemClickListener(itemClickListener);
		skillAdapter = new BossSkillSwitchAdapter(this, getContext());
		skillListView.setAdapter(skillAdapter);
	}

	public BossSkillView(Context context) {
		// Chains through the two-argument constructor to the three-argument one with defStyle 0,
		// so all of the setup lives in one place.
		this(context, null);
	}

	public BossSkillView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: an expand view of 120 px and a fight layout of 90 px give expandedHeight 210
		// px.
		expandedHeight = expandView.getMeasuredHeight() + fightLayout.getMeasuredHeight();
		if (needsHeightInit) {
			needsHeightInit = false;
			// This relies on a parent having set layout params before the first measure.
			ViewGroup.LayoutParams lp = getLayoutParams();
			lp.height = expandedHeight;
			setLayoutParams(lp);
		}
	}

	public void setSkillData(List<SimpleSkillInfo> infos) {
		skillAdapter.setItems(infos);
		skillAdapter.notifyDataSetChanged();
		// Always resets the selection to the first item, or to null for an empty list, so a
		// previously chosen skill is dropped.
		setCurrSkillInfo(skillAdapter.getCount() > 0 ? skillAdapter.getItem(0) : null);
	}

	public void setFightInterval(long fightInterval) {
		this.fightInterval = fightInterval;
	}

	public static void collectBossSkills(List<SkillSelf> mySkills, ArrayList<SimpleSkillInfo> normalSkills,
			ArrayList<SimpleSkillInfo> specialSkills) {
		// Exits early if there is nothing to scan or both output lists are null. A single null
		// list is allowed and just skips adding to it.
		if (mySkills == null || mySkills.isEmpty() || normalSkills == null && specialSkills == null) {
			return;
		}
		for (SkillSelf s : mySkills) {
			if (s == null) {
				continue;
			}
			if (s.getId() <= 0 || s.getLevel() <= 0) {
				continue;
			}
			// Config is looked up by id, level and sub-level. A skill with a zero or negative id
			// or level never reaches this lookup.
			SkillConfigInfo info = ServiceLocator2.get(SkillService.class).getSkillConfig(s.getId(), s.getLevel(), s.getSubLevel());
			// 技能为null,或者不是boss技能，就跳过
			if (info == null || !info.getScenesList().contains("boss")) {
				continue;
			}
			// boss技能，但是无法使用
			if (TextUtils.isEmpty(info.getSourceSkillSelection()) || info.getBossCostItemNum() <= 0) {
				continue;
			}
			GiftConfigItem giftConfigItem = ServiceLocator2.get(ConfigApi.class).getConfigItem(info.getBossCostItem());
			// The cost item must resolve to a named config entry, because its name is stored as
			// consumeItemName.
			if (giftConfigItem == null || TextUtils.isEmpty(giftConfigItem.getItemName())) {
				continue;
			}
			SimpleSkillInfo item = new SimpleSkillInfo();
			item.setId(s.getId());
			item.setName(info.getSkillName());
			item.setEffectUrl(info.getSourceBossAttack());
			// Flattens level and sub-level into one number at five sub-levels per level. Level 3,
			// sub-level 2 gives (3-1)*5+2 = 12.
			item.setLevel((s.getLevel() - 1) * 5 + s.getSubLevel());
			item.setIconUrl(info.getSourceSkillSelection());
			item.setConsumeItemId(info.getBossCostItem());
			item.setConsumeItemNum(info.getBossCostItemNum());
			item.setConsumeItemName(giftConfigItem.getItemName());
			// BossSp 0 goes to the normal list and 1 to the special list. Any other value is added
			// to neither.
			if (info.getBossSp() == 0 && normalSkills != null) {
				normalSkills.add(item);
			}
			if (info.getBossSp() == 1 && specialSkills != null) {
				specialSkills.add(item);
			}
		}
	}

	/**
	 * 设置粉色主题，默认蓝色
	 */
	public void setPinkTheme(boolean pinkTheme) {
		// The flag is kept so setFightLayoutBackground can later pick the matching pink or blue
		// drawable when the button is re-enabled or disabled.
		if (pinkTheme) {
			this.pinkTheme = true;
			arrowText.setTextColor(0xFFFC889F);
			arrowIcon.setImageResource(R.drawable.icon_arrowup_1);
			detailText.setTextColor(0xFFFC889F);
			shrinkArrow.setImageResource(R.drawable.icon_arrowdown1);
			fightLayout.setBackgroundResource(R.drawable.btn_selector_boss_battle_fight_pink);
		} else {
			this.pinkTheme = false;
			arrowText.setTextColor(0xFF55CDFF);
			arrowIcon.setImageResource(R.drawable.icon_arrowup_2);
			detailText.setTextColor(0xFF55CDFF);
			shrinkArrow.setImageResource(R.drawable.icon_arrowdown2);
			fightLayout.setBackgroundResource(R.drawable.btn_selector_boss_battle_fight_blue);
		}
	}

	public void setOnBossSkillClickListener(BossSkillItemSelectListener bossSkillClickListener) {
		skillClickListener = bossSkillClickListener;
	}

	/**
	 * 距上次攻击不足10秒时显示冷却进度并禁用攻击按钮
	 */
	public void refreshFightState() {
		// Example: the last attack was 4000 ms ago, so the button is disabled and the progress
		// starts at 4.0 of 10 seconds. At 10000 ms or more, the progress is hidden and the button
		// is enabled again.
		if ((System.currentTimeMillis() - lastFightTime) < 10000) {
			setFightLayoutClickable(false);
			setFightLayoutBackground(false);
			fightProgress.setVisibility(View.VISIBLE);
			fightProgress.setProgressListener(progressListener);
			fightProgress.startProgress((System.currentTimeMillis() - lastFightTime) * 1f / 1000, 10);
		} else {
			fightProgress.setVisibility(View.GONE);
			setFightLayoutClickable(true);
			setFightLayoutBackground(true);
		}
	}

	private void setFightLayoutClickable(boolean clickable) {
		fightLayout.setClickable(clickable);
	}

	private void setFightLayoutBackground(boolean clickable) {
		if (clickable) {
			if (pinkTheme) {
				fightLayout.setBackgroundResource(R.drawable.btn_selector_boss_battle_fight_pink);
			} else {
				fightLayout.setBackgroundResource(R.drawable.btn_selector_boss_battle_fight_blue);
			}
		} else {
			if (pinkTheme) {
				fightLayout.setBackgroundResource(R.drawable.btn_pink_normal);
			} else {
				fightLayout.setBackgroundResource(R.drawable.btn_blue_normal);
			}
		}
	}

	@Override
	public void onClick(View v) {

		int viewId = v.getId();
		if (viewId == R.id.boss_battle_shrink_layout) {

			// The shrink bar only collapses. Clicks on it while collapsed are ignored.
			if (expandable) {
				collapseList();
			}

		} else if (viewId == R.id.boss_battle_expand_view) {

			// The expand view does two things: when collapsed it expands the list, and when
			// already expanded it opens the skill activity.
			if (expandable) {
				MyBossSkillActivity.launch(getContext());
			} else {
				expandList();
			}

		} else if (viewId == R.id.boss_battle_fight_layout) {

			if (currSkillInfo == null) {
				// 无技能
				ToastDialogUtil.showActionDialogWithTexts(getContext(), "提示", "你未有开启技能", new BossSkillOpenClickListener(this), "取消", "去开启");
			} else {
				if (skillClickListener != null) {
					long currClickTime = System.currentTimeMillis();
					// Both conditions must hold: the interval since the last accepted click has
					// passed, and no cooldown progress is showing. Only accepted clicks update
					// lastClickTime.
					if (currClickTime - lastClickTime > fightInterval && fightProgress.getVisibility() != View.VISIBLE) {
						lastClickTime = currClickTime;
						skillClickListener.onItemSelected(BossSkillView.this, v, currSkillInfo);
					}
				}
			}
		}
	}

	/**
	 * A null skill leaves the previous icon and text on screen; only the field is cleared.
	 */
	private void setCurrSkillInfo(SimpleSkillInfo currSkillInfo) {
		this.currSkillInfo = currSkillInfo;
		if (this.currSkillInfo != null) {
			ImageLoadHelper.displayHeadImage(this.currSkillInfo.getIconUrl(), fightImage, R.color.transparent);
			fightText.setText(this.currSkillInfo.getConsumeItemText());
		}
	}


	private void collapseList() {

		if (animating) {
			return;
		}
		// 收起
		int closeHeight = getHeight() - shrinkLayout.getHeight();
		Logger2.log("BossSkillView", "isCurrExpanded true,height = " + closeHeight);
		if (closeHeight <= 0) {
			return;
		}
		ValueAnimator animator = ValueAnimator.ofInt(closeHeight, expandedHeight);
		// With an empty list the duration is 0, so the height jumps at once instead of animating.
		animator.setDuration(skillAdapter.getCount() > 0 ? 500 : 0);
		animator.addUpdateListener(new BossSkillExpandUpdater(this));
		animator.addListener(new BossSkillExpandAnimatorListener(this));
		animator.start();

	}

	private void expandList() {

		if (animating) {
			return;
		}
		// 展开
		int count = skillAdapter.getCount();
		shrinkLayout.setVisibility(VISIBLE);
		// Measured with UNSPECIFIED specs, and the measured height is then treated as one row's
		// height and multiplied by count.
		skillListView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Example: 4 items at 80 px give 320. With a maximum dimension of 300, the list gets 300
		// and scrolls.
		int listViewOptimizeHeight = Math.min(
				getResources().getDimensionPixelSize(R.dimen.boss_battle_max_list_height),
				count * skillListView.getMeasuredHeight());
		int shrinkHeight = getResources().getDimensionPixelSize(R.dimen.boss_battle_shrink_height);
		Logger2.log("BossSkillView", "isCurrExpanded false,getHeight() = " + getHeight() + ",shrinkHeight = " + shrinkHeight
				+ ",listView Height = " + listViewOptimizeHeight);
		// Starts from the current height plus the shrink bar, since the bar was just made visible,
		// and grows by the capped list height.
		ValueAnimator animator = ValueAnimator.ofInt(getHeight() + shrinkHeight, getHeight() + shrinkHeight
				+ listViewOptimizeHeight);
		animator.setDuration(500);
		animator.addUpdateListener(new BossSkillCollapseUpdater(this));
		animator.addListener(new BossSkillCollapseAnimatorListener(this));
		animator.start();
	}

	/**
	 * Static accessors for outside code that holds a BossSkillView. They reach private state, so
	 * they bypass the animating and expandable checks above.
	 */
	public static void setCurrSkill(BossSkillView view, SimpleSkillInfo currSkillInfo) {
		view.setCurrSkillInfo(currSkillInfo);
	}

	public static void setFightClickable(BossSkillView view, boolean clickable) {
		view.setFightLayoutClickable(clickable);
	}

	public static void triggerCollapse(BossSkillView view) {
		view.collapseList();
	}

	public static void setFightBackground(BossSkillView view, boolean clickable) {
		view.setFightLayoutBackground(clickable);
	}

	public static LollyProgressView getFightProgress(BossSkillView view) {
		return view.fightProgress;
	}

	/**
	 * Returns the value passed in.
	 */
	public static boolean setAnimating(BossSkillView view, boolean animating) {
		view.animating = animating;
		return animating;
	}

	public static View getShrinkLayout(BossSkillView view) {
		return view.shrinkLayout;
	}

	public static boolean setExpandable(BossSkillView view, boolean expanded) {
		view.expandable = expanded;
		return expanded;
	}

	public static BossSkillSwitchAdapter getSkillAdapter(BossSkillView view) {
		return view.skillAdapter;
	}

	public static ListView getSkillListView(BossSkillView view) {
		return view.skillListView;
	}

	public static ImageView getArrowIcon(BossSkillView view) {
		return view.arrowIcon;
	}

	public static TextView getArrowText(BossSkillView view) {
		return view.arrowText;
	}

	public static TextView getDetailText(BossSkillView view) {
		return view.detailText;
	}

	public static boolean isPinkTheme(BossSkillView view) {
		return view.pinkTheme;
	}
}
