/*
 * Full-screen dialog for one boss fight. onCreate reads the room and current boss from
 * ServiceLocator2 and starts a background HandlerThread for workHandler. onViewCreated binds the
 * views, builds the attack merger, gif player and rank queue, fills the boss header, and then
 * registers twelve EventManager listeners. The listeners, click handlers and queue callbacks are
 * each built with this fragment as an argument, and the static owner-taking methods at the end
 * expose its private views and state. onDestroyView unregisters the same twelve listeners and then
 * quits the worker looper, and dismiss posts a game-closed event before closing.
 */
package com.valnetec.common.game.boss;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.HandlerThread;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.common.ui.text.AutoScrollTextView;
import com.valnetec.common.ui.text.StrokeTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import unnamed.BossAttackRequestInfo;
import unnamed.BossAttackedInfo;
import unnamed.BehaviorInfo;
import unnamed.BossBehaviorListener;
import unnamed.BossBehaviorOperator;
import unnamed.BossAttackCallback;
import unnamed.BossInfo;
import unnamed.BossInfoListener;
import unnamed.BossLostListener;
import unnamed.BossMainHandler;
import unnamed.BossMainWorkerHandler;
import unnamed.BossRefreshListener;
import unnamed.BossSkillClickHandler;
import unnamed.BossSkillItemSelectListener;
import unnamed.BossSkillListCallback;
import unnamed.BossStateListener;
import unnamed.BossTipListener;
import unnamed.BuffInfo;
import unnamed.BuffTimeoutListener;
import unnamed.AttackResultCallback;
import unnamed.ConditionResultClickListener;
import unnamed.DelayedDismissListener;
import unnamed.DelayedDismissListener2;
import unnamed.DismissClickListener5;
import unnamed.FruitRequestQueue;
import unnamed.GameEventListener;
import unnamed.ImageLoadHelper;
import unnamed.IndexedValue;
import unnamed.ItemEntry;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.Logger2;
import unnamed.MainApi;
import unnamed.MainEventListener;
import unnamed.MainSlideUpdateListener;
import unnamed.ProfileInfo;
import unnamed.ProgressUpdateListener;
import unnamed.RequestMerger;
import unnamed.ServiceLocator2;
import unnamed.SpecialAttackListener;
import unnamed.VoiceRoomInfo;

/**
 * Nothing is passed through fragment arguments; every piece of state comes from services or the
 * layout once the fragment is created.
 */
public class BossMainFragment extends FixedDialogFragment {

	public static BossMainFragment newInstance() {
		return new BossMainFragment();
	}

	/**
	 * Starts at 0 and nothing in this class changes it; it is read and written only through
	 * getFightIndex and setFightIndex.
	 */
	private int fightIndex = 0;

	/**
	 * Boss动图View
	 */
	private GifImageView bossGifView;

	/**
	 * 通用攻击动图View
	 */
	private GifImageView normalEffectView;

	/**
	 * 特殊攻击动图View
	 */
	private GifImageView specialEffectView;

	/**
	 * 连续攻击单元View
	 */
	private BossSkillView normalSkillView;

	/**
	 * 必杀技攻击单元View
	 */
	private BossSkillView specialSkillView;



	/**
	 * 详细排名信息按钮
	 */
	private Button detailButton;

	private TextView bossNameText, bossLevelText, hpPercentText;

	private TextView monologueLeftText, attackPersonsText, attackNumText;

	private ImageView harmRank1Icon, harmRank2Icon, harmRank3Icon,
			harmRank4Icon, buffHideIcon, buffLessDamageIcon;
	private StrokeTextView rankName1Text, rankName2Text, rankName3Text, rankName4Text, rankNum4Text, harmNum1Text, harmNum2Text,
			harmNum3Text, harmNum4Text;

	private RelativeLayout harmRank1Layout;

	private LinearLayout harmRank2Layout, harmRank3Layout, harmRank4Layout;

	private TextView buffTimeDownText, timeDownText;

	/**
	 * Stays null until setBloodAnimator stores one; onDestroy cancels whatever is stored here at
	 * that time.
	 */
	private ValueAnimator bloodAnimator;

	/**
	 * One instance per fragment, handed out by getBloodUpdateListener.
	 */
	private final ValueAnimator.AnimatorUpdateListener bloodUpdateListener = new MainSlideUpdateListener(this);

	private AutoScrollTextView noticeText;

	/**
	 * 当前的Boss信息
	 */
	private BossInfo bossInfo;

	/**
	 * 当前房间信息
	 */
	private VoiceRoomInfo roomInfo;
    private ProgressBar bloodProgress;
	private RequestMerger<BossAttackRequestInfo> attackQueue;

	/**
	 * GifImage播放控制的辅助类
	 */
	private BossBehaviorOperator gifPlayer;

	/**
	 * 请求队列控制器
	 */
	private FruitRequestQueue rankController;

	/**
	 * 回调处理线程
	 */
	private BossMainWorkerHandler workHandler;

	/**
	 * Built in onCreate without a looper argument, unlike workHandler, which is bound to the
	 * background thread's looper.
	 */
	private BossMainHandler statusCallback;

	/**
	 * Never created in this class; it is only stored and read through setCountDownTimer and
	 * getCountDownTimer, so it can be null.
	 */
	private CountDownTimer countDownTimer;

	private View rankListLine;

	/**
	 * 战斗排名信息
	 */
	private ArrayList<BossAttackedInfo> fightRankList = new ArrayList<BossAttackedInfo>();

	private EventListener fightRankListener = new BossStateListener(this);

	/**
	 * 游戏结束监听接口
	 */
	private EventListener gameOverListener = new DelayedDismissListener(this);

	/**
	 * 游戏结算信息
	 */
	private EventListener fightResultListener = new DelayedDismissListener2(
			this);

	/**
	 * 剩余时间更新监听
	 */
	private EventListener<IndexedValue<String>> timeLeftListener = new BossTipListener(
			this);

	/**
	 * 缓冲时间更新监听
	 */
	private EventListener<IndexedValue<Integer>> timeBufferListener = new BossLostListener(
			this);


	/**
	 * 攻击Boss结果返回
	 */
	private EventListener<BossAttackedInfo> attackResultListener = new SpecialAttackListener(
			this);

	/**
	 * 播报信息返回
	 */
	private EventListener<IndexedValue<ProfileInfo>> announceListener = new BossInfoListener(
			this);

	/**
	 * buff超时监听
	 */
	private EventListener<IndexedValue<BuffInfo>> buffTimeoutListener = new BuffTimeoutListener(this);

	/**
	 * buff触发监听
	 */
	private EventListener<IndexedValue<BuffInfo>> triggerBuffListener = new MainEventListener(
			this);

	/**
	 * Boss血量变化
	 */
	private EventListener<Integer> hpUpdateListener = new ProgressUpdateListener(
			this);

	/**
	 * 技能项选择监听
	 */
	private BossSkillItemSelectListener skillClickListener = new BossSkillClickHandler(
			this);

	/**
	 * 技能列表刷新监听
	 */
	private EventListener skillListListener = new BossRefreshListener(this);

	/**
	 * boss状态更新监听
	 */
	private EventListener<BehaviorInfo> behaviorListener = new BossBehaviorListener(
			this);

	/**
	 * Throws IllegalStateException when MainApi has no settings or there is no current boss, so
	 * the fragment can only open while a boss game is current.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle has to run before the dialog is created, which is why it sits here rather than
		// in a later callback.
		setStyle(STYLE_NORMAL, R.style.DialogFullStyle);

		roomInfo = ServiceLocator2.get(MainApi.class).getSettings();
		if (roomInfo == null) {
			throw new IllegalStateException("当前房间信息为空！");
		}

		bossInfo = ServiceLocator2.get(GameEventListener.class).getCurrentBoss();
		if (bossInfo == null) {
			throw new IllegalStateException("当前Boss信息为空！");
		}

        // The thread is not kept in a field; quitting workHandler's looper in onDestroyView is the
        // only place it is stopped.
        HandlerThread mThread = new HandlerThread(
				"BossMainFragment_HandlerThread",
				Process.THREAD_PRIORITY_BACKGROUND);
		mThread.start();
		workHandler = new BossMainWorkerHandler(this, mThread.getLooper());
		statusCallback = new BossMainHandler(this);
	}

	/**
	 * attachToRoot is false because the fragment framework adds the returned view to the container
	 * itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_boss_main,
				container, false);
		return contentView;
	}

	/**
	 * The order matters: initControllers needs bossGifView and the buff icons from bindViews,
	 * initBossInfo needs the bound text views, and registerEvents comes last so no event arrives
	 * before the views and controllers exist.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		bindViews(view);
		initControllers();

		initBossInfo();

		registerEvents();
	}

	/**
	 * Listeners are unregistered before anything else, so no event callback runs against views
	 * that are being torn down.
	 */
	@Override
	public void onDestroyView() {
		unregisterEvents();

		// The null check covers a handler whose looper is missing; once the looper has quit,
		// workHandler no longer runs queued messages.
		if (workHandler.getLooper() != null)
			workHandler.getLooper().quit();

		rankController.getQueues();
		super.onDestroyView();
	}

	/**
	 * Each key is a plain string that must match, character for character, the one passed in
	 * unregisterEvents, or that listener stays registered after the view is gone.
	 */
	private void registerEvents() {
		EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", skillListListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_BEHAVIOR_UPDATE",	behaviorListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_HP_UPDATE", hpUpdateListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_BUFF_TIMEOUT", buffTimeoutListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_TRIGGER_BUFF", triggerBuffListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_ATTACK_RESULT_INFO", attackResultListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_ANNOUCE",announceListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_FIGHT_RESULT", fightResultListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_TIME_LEFT_UPDATE", timeLeftListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_TIME_BUFFER_UPDATE", timeBufferListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_OVER", gameOverListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_FIGHT_RANK_INFO", fightRankListener);
	}

	private void unregisterEvents() {
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", skillListListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_BEHAVIOR_UPDATE",	behaviorListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_HP_UPDATE",hpUpdateListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_BUFF_TIMEOUT", buffTimeoutListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_TRIGGER_BUFF", triggerBuffListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_ATTACK_RESULT_INFO", attackResultListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_ANNOUCE",	announceListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_FIGHT_RESULT",	fightResultListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_TIME_LEFT_UPDATE", timeLeftListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_TIME_BUFFER_UPDATE", timeBufferListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_OVER",gameOverListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_FIGHT_RANK_INFO", fightRankListener);
	}

	/**
	 * Only buff ids 2 and 1 change anything, and any other id is ignored. Id 2 also hides
	 * noticeText. Icons are made visible here but never hidden again.
	 */
	private void applyBuffIcon(BuffInfo buffInfo) {
		if (buffInfo.getBuffId() == 2) {
			buffHideIcon.setVisibility(View.VISIBLE);
			noticeText.setVisibility(View.GONE);

			ImageLoadHelper.displayHeadImage(buffInfo.getBuffIcon(), buffHideIcon, 0);
		} else if (buffInfo.getBuffId() == 1) {
			buffLessDamageIcon.setVisibility(View.VISIBLE);

			ImageLoadHelper.displayHeadImage(buffInfo.getBuffIcon(), buffLessDamageIcon, 0);
		}
	}

	/**
	 * 刷新Boss血量百分比显示
	 */
	private void refreshHpPercent() {
		// Skipped when the max hp is 0 or less, which avoids dividing by zero; the text then keeps
		// its last value.
		if (bossInfo.getBossHp() > 0) {
			double percent = 100 * (Double.valueOf(bossInfo.getCurHp()) / Double
					.valueOf(bossInfo.getBossHp()));
			// DecimalFormat uses half-even rounding. For example, 37 of 200 hp gives 18.5, which
			// formats as "18", and 3 of 200 gives 1.5, which the "0" pattern turns into "2".
			DecimalFormat decimalFormat = percent >= 10 ? new DecimalFormat(
					"00") : new DecimalFormat("0");
			String result = decimalFormat.format(percent);
			// "%%" writes a literal percent sign, so 18.5 ends up as "18%".
			hpPercentText.setText(String.format("%s%%", result));
		}
	}

    /**
     * Views are looked up with the inherited findView; each cast throws ClassCastException if the
     * layout changes the type of that view.
     */
    private void bindViews(View view) {
        findView(R.id.close).setOnClickListener(new DismissClickListener5(this));

		bossGifView = (GifImageView) findView(R.id.boss_gif_image_view);
		normalEffectView = (GifImageView) findView(R.id.boss_attack_normal_effect_view);
		specialEffectView = (GifImageView) findView(R.id.boss_attack_special_effect_view);

		normalSkillView = (BossSkillView) findView(R.id.boss_skill_fight_normal);
		normalSkillView.setFightInterval(100);

		// Only the special skill view gets the pink theme, and refreshFightState runs after the
		// theme is set.
		specialSkillView = (BossSkillView) findView(R.id.boss_skill_fight_special);
		specialSkillView.setFightInterval(100);
		specialSkillView.setPinkTheme(true);
		specialSkillView.refreshFightState();

		normalSkillView.setOnBossSkillClickListener(skillClickListener);
		specialSkillView.setOnBossSkillClickListener(skillClickListener);

		detailButton = (Button) findView(R.id.btn_boss_fighting_detail);
		detailButton.setOnClickListener(new ConditionResultClickListener(this));

		bossNameText = (TextView) findView(R.id.boss_name);
		hpPercentText = (TextView) findView(R.id.hp_persent);
		bossLevelText = (TextView) findView(R.id.boss_level);
		noticeText = (AutoScrollTextView) findView(R.id.TextViewNotice);
		noticeText.setText("");
		// getActivity is non-null here because onViewCreated runs while the fragment is attached.
		noticeText.initScroll(getActivity().getWindowManager());

		bloodProgress = (ProgressBar) findView(R.id.blood_progress);
		monologueLeftText = (TextView) findView(R.id.tv_boss_monologue_left);
		attackPersonsText = (TextView) findView(R.id.tv_attact_persons);
		harmRank1Icon = (ImageView) findView(R.id.iv_boss_harm_rank_1);
		harmRank2Icon = (ImageView) findView(R.id.iv_boss_harm_rank_2);
		harmRank3Icon = (ImageView) findView(R.id.iv_boss_harm_rank_3);
		harmRank4Icon = (ImageView) findView(R.id.iv_boss_harm_rank_4);
		attackNumText = (TextView) findView(R.id.tv_attact_num);
		harmRank1Layout = (RelativeLayout) findView(R.id.rl_boss_harm1);
		harmRank2Layout = (LinearLayout) findView(R.id.ll_boss_harm2);
		harmRank3Layout = (LinearLayout) findView(R.id.ll_boss_harm3);
		harmRank4Layout = (LinearLayout) findView(R.id.ll_boss_harm4);
		rankListLine = findView(R.id.line_rank_list);
		rankName1Text = (StrokeTextView) findView(R.id.tv_boss_rank_name1);
		rankName2Text = (StrokeTextView) findView(R.id.tv_boss_rank_name2);
		rankName3Text = (StrokeTextView) findView(R.id.tv_boss_rank_name3);
		rankName4Text = (StrokeTextView) findView(R.id.tv_boss_rank_name4);
		rankNum4Text = (StrokeTextView) findView(R.id.tv_boss_rank_rank4);
		harmNum1Text = (StrokeTextView) findView(R.id.tv_boss_rank_harm_num1);
		harmNum2Text = (StrokeTextView) findView(R.id.tv_boss_rank_harm_num2);
		harmNum3Text = (StrokeTextView) findView(R.id.tv_boss_rank_harm_num3);
		harmNum4Text = (StrokeTextView) findView(R.id.tv_boss_rank_harm_num4);
		buffTimeDownText = (TextView) findView(R.id.buff_time_down);
		timeDownText = (TextView) findView(R.id.time_down);
		buffHideIcon = (ImageView) findView(R.id.buff_hide);
		buffLessDamageIcon = (ImageView) findView(R.id.buff_less_damage);
	}

	/**
	 * Must run after bindViews, because gifPlayer wraps bossGifView and applyBuffIcon touches the
	 * buff icons.
	 */
	private void initControllers() {
		attackQueue = new RequestMerger<BossAttackRequestInfo>(
				10,
				300L,new BossSkillListCallback(this));

		gifPlayer = new BossBehaviorOperator(bossGifView, bossInfo.getImageUrls());
		GameEventListener controller = ServiceLocator2
				.get(GameEventListener.class);

		// The gif starts from the controller's current behavior instead of a default, so the
		// display matches a fight that is already running.
		gifPlayer.updateBehavior(controller.getBossBehavior());

		rankController = new FruitRequestQueue(new BossAttackCallback(this));
		rankController.start();

		// A buff already active when the dialog opens is shown at once, rather than waiting for
		// the next trigger event.
		BuffInfo buffInfo = controller.getCurrentBuff();
		if (buffInfo != null) {
			applyBuffIcon(buffInfo);
		}
	}

	/**
	 * The progress bar max is the boss's total hp and its progress is the current hp, both read
	 * from the shared bossInfo.
	 */
	private void initBossInfo() {
		bossNameText.setText(bossInfo.getBossName());
		bloodProgress.setMax(bossInfo.getBossHp());
		bloodProgress.setProgress(bossInfo.getCurHp());
		bossLevelText.setText(String.format("LV.%d", bossInfo.getBossLevel()));

		refreshHpPercent();

		// Queues message 1 on the background looper, so its handling runs off the main thread
		// after the header is filled.
		workHandler.sendEmptyMessage(1);
	}

	/**
	 * The log line prints the list size, or "null" for a null list. A null or empty list returns
	 * before any request is sent.
	 */
	private void commitAttackRequest(ArrayList<BossAttackRequestInfo> list) {
		Logger2.log(
				"BossMainFragment",
				"doCommitAttackRequest,request size = "
						+ (list == null ? "null" : list.size()));

		if (list == null || list.isEmpty()) {
			return;
		}

		// The first entry sets the special-skill flag and skill id for the whole batch, and the
		// batch size goes as the count. For example, three entries where the first is enabled with
		// skill 5 become one attackBoss call with true, 5 and 3.
		BossAttackRequestInfo attackInfo = list.get(0);
		boolean useSpecialSkill = attackInfo.isEnabled();
		GameEventListener controller = ServiceLocator2.get(GameEventListener.class);
		controller.attackBoss(roomInfo.getRid(),useSpecialSkill,attackInfo.getSkillId(),list.size(),new AttackResultCallback(this,this, useSpecialSkill, attackInfo));
	}
	
	/**
	 * Traced results: a length from 0 to 29, below 0, or above 120 keeps 9 characters; 30–59 keeps
	 * 8; 60–89 keeps 7; and 90–120 keeps 6. For example, "abcdefghijkl" with length 45 becomes
	 * "abcdefgh..". A name no longer than the limit is returned unchanged, and a null name throws.
	 */
	public String truncateName(String nickName,int length){
		int baseLength = 9;
		int targetLength;
		if(length < 0 ||length >= 30){
			if(length >= 30 && length < 60){
				targetLength = baseLength - 1;
			}else if(length >= 60 && length < 90){
				targetLength = baseLength - 2;
			}else if(length >=90 && length <= 120){
				targetLength = baseLength - 3;
			}else{
				targetLength = baseLength;
			}
		}else{
			targetLength = baseLength;
		}

		if(targetLength < nickName.length()){
			return nickName.substring(0,targetLength) + "..";
		}
		
		return nickName;
	}

	/**
	 * Does nothing once the fragment is detached. Otherwise it makes noticeText visible again,
	 * since applyBuffIcon may have hidden it for buff id 2.
	 */
	public void showNotice(String text) {
		if (getActivity() != null) {
			noticeText.setVisibility(View.VISIBLE);
			noticeText.startScroll(text, getActivity().getWindowManager());
		}
	}

	/**
	 * Touches a view, so it must be called on the main thread.
	 */
	public void setTimeDownText(String text) {
		timeDownText.setText(text);
	}

	/**
	 * The text is built as title, then a phrase for code 1, 2 or 3, then "获得", then " label X
	 * count" for each item. Code 3 adds no description, and any other code adds nothing before
	 * "获得". For example, title "A", code 2, description "B" and an item (gold, 3) give "A攻击Bgold
	 * X3" with "获得" and a space before "gold".
	 */
	public String buildAnnounceText(ProfileInfo profile) {
		StringBuilder sb = new StringBuilder();
		sb.append(profile.getTitle());

		if (profile.getCode() == 1) {
			sb.append("第一个攻击");
			sb.append(profile.getDescription());
		} else if (profile.getCode() == 2) {
			sb.append("攻击");
			sb.append(profile.getDescription());
		} else if (profile.getCode() == 3) {
			sb.append("使用特殊攻击");
		}
		sb.append("获得");

		for (ItemEntry entry : profile.getItems()) {
			sb.append(" ");
			sb.append(entry.label);
			sb.append(" ");
			sb.append("X");
			sb.append(entry.count);
		}

		return sb.toString();
	}

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Cancelling and removing every listener means the animator keeps no reference back into this
	 * fragment through bloodUpdateListener.
	 */
	@Override
	public void onDestroy() {
		if (bloodAnimator != null) {
			bloodAnimator.cancel();
			bloodAnimator.removeAllUpdateListeners();
			bloodAnimator.removeAllListeners();
		}
		super.onDestroy();
	}

	/**
	 * The closed event is posted before super.dismiss, so subscribers learn of the close while the
	 * dialog is still being removed.
	 */
	@Override
	public void dismiss() {
		EventManager.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_GAME_CLOSED",
				new IndexedValue<Void>());
		super.dismiss();
	}

    // Accessors for the helper classes.
    public static TextView getAttackNumText(BossMainFragment owner) {
        return owner.attackNumText;
    }

    public static TextView getAttackPersonsText(BossMainFragment owner) {
        return owner.attackPersonsText;
    }

    public static RequestMerger<BossAttackRequestInfo> getAttackQueue(BossMainFragment owner) {
        return owner.attackQueue;
    }

    /**
     * Returns null until setBloodAnimator has stored an animator.
     */
    public static ValueAnimator getBloodAnimator(BossMainFragment owner) {
        return owner.bloodAnimator;
    }

    public static ProgressBar getBloodProgress(BossMainFragment owner) {
        return owner.bloodProgress;
    }

    public static ValueAnimator.AnimatorUpdateListener getBloodUpdateListener(BossMainFragment owner) {
        return owner.bloodUpdateListener;
    }

    public static GifImageView getBossGifView(BossMainFragment owner) {
        return owner.bossGifView;
    }

    public static BossInfo getBossInfo(BossMainFragment owner) {
        return owner.bossInfo;
    }

    public static ImageView getBuffHideIcon(BossMainFragment owner) {
        return owner.buffHideIcon;
    }

    public static ImageView getBuffLessDamageIcon(BossMainFragment owner) {
        return owner.buffLessDamageIcon;
    }

    public static TextView getBuffTimeDownText(BossMainFragment owner) {
        return owner.buffTimeDownText;
    }

    /**
     * Returns null unless setCountDownTimer has stored a timer.
     */
    public static CountDownTimer getCountDownTimer(BossMainFragment owner) {
        return owner.countDownTimer;
    }

    public static int getFightIndex(BossMainFragment owner) {
        return owner.fightIndex;
    }

    public static BossBehaviorOperator getGifPlayer(BossMainFragment owner) {
        return owner.gifPlayer;
    }

    public static StrokeTextView getHarmNum1Text(BossMainFragment owner) {
        return owner.harmNum1Text;
    }

    public static StrokeTextView getHarmNum2Text(BossMainFragment owner) {
        return owner.harmNum2Text;
    }

    public static StrokeTextView getHarmNum3Text(BossMainFragment owner) {
        return owner.harmNum3Text;
    }

    public static StrokeTextView getHarmNum4Text(BossMainFragment owner) {
        return owner.harmNum4Text;
    }

    public static ImageView getHarmRank1Icon(BossMainFragment owner) {
        return owner.harmRank1Icon;
    }

    public static RelativeLayout getHarmRank1Layout(BossMainFragment owner) {
        return owner.harmRank1Layout;
    }

    public static ImageView getHarmRank2Icon(BossMainFragment owner) {
        return owner.harmRank2Icon;
    }

    public static LinearLayout getHarmRank2Layout(BossMainFragment owner) {
        return owner.harmRank2Layout;
    }

    public static ImageView getHarmRank3Icon(BossMainFragment owner) {
        return owner.harmRank3Icon;
    }

    public static LinearLayout getHarmRank3Layout(BossMainFragment owner) {
        return owner.harmRank3Layout;
    }

    public static ImageView getHarmRank4Icon(BossMainFragment owner) {
        return owner.harmRank4Icon;
    }

    public static LinearLayout getHarmRank4Layout(BossMainFragment owner) {
        return owner.harmRank4Layout;
    }

    public static GifImageView getNormalEffectView(BossMainFragment owner) {
        return owner.normalEffectView;
    }

    public static BossSkillView getNormalSkillView(BossMainFragment owner) {
        return owner.normalSkillView;
    }

    public static AutoScrollTextView getNoticeText(BossMainFragment owner) {
        return owner.noticeText;
    }

    public static FruitRequestQueue getRankController(BossMainFragment owner) {
        return owner.rankController;
    }

    public static View getRankListLine(BossMainFragment owner) {
        return owner.rankListLine;
    }

    public static StrokeTextView getRankName1Text(BossMainFragment owner) {
        return owner.rankName1Text;
    }

    /** rankNum4Text is bound to the rank number of the fourth row (tv_boss_rank_rank4). */
    public static StrokeTextView getRankNum4Text(BossMainFragment owner) {
        return owner.rankNum4Text;
    }

    /** The boss's monologue, which also shows the buff notices. */
    public static TextView getBuffNoticeText(BossMainFragment owner) {
        return owner.monologueLeftText;
    }

    public static StrokeTextView getRankName2Text(BossMainFragment owner) {
        return owner.rankName2Text;
    }

    public static StrokeTextView getRankName3Text(BossMainFragment owner) {
        return owner.rankName3Text;
    }

    public static StrokeTextView getRankName4Text(BossMainFragment owner) {
        return owner.rankName4Text;
    }

    public static VoiceRoomInfo getRoomInfo(BossMainFragment owner) {
        return owner.roomInfo;
    }

    public static GifImageView getSpecialEffectView(BossMainFragment owner) {
        return owner.specialEffectView;
    }

    public static BossSkillView getSpecialSkillView(BossMainFragment owner) {
        return owner.specialSkillView;
    }

    public static BossMainHandler getStatusCallback(BossMainFragment owner) {
        return owner.statusCallback;
    }

    public static TextView getTimeDownText(BossMainFragment owner) {
        return owner.timeDownText;
    }

    /**
     * Its looper is quit in onDestroyView, so messages sent through it after that are not handled.
     */
    public static BossMainWorkerHandler getWorkHandler(BossMainFragment owner) {
        return owner.workHandler;
    }

    /**
     * Replacing the stored animator does not cancel the previous one.
     */
    public static void setBloodAnimator(BossMainFragment owner, ValueAnimator bloodAnimator) {
        owner.bloodAnimator = bloodAnimator;
    }


    public static void setCountDownTimer(BossMainFragment owner, CountDownTimer countDownTimer) {
        owner.countDownTimer = countDownTimer;
    }

    public static void setFightIndex(BossMainFragment owner, int fightIndex) {
        owner.fightIndex = fightIndex;
    }

    /**
     * Forwards to the private method, so a null or empty list sends nothing.
     */
    public static void commitAttackRequest(BossMainFragment owner, ArrayList<BossAttackRequestInfo> list) {
        owner.commitAttackRequest(list);
    }

    /**
     * buffInfo must be non-null, because its id is read without a check.
     */
    public static void applyBuffIcon(BossMainFragment owner, BuffInfo buffInfo) {
        owner.applyBuffIcon(buffInfo);
    }

    /**
     * Recomputes only the percentage text from bossInfo's current values; it does not update
     * bloodProgress.
     */
    public static void refreshHpPercent(BossMainFragment owner) {
        owner.refreshHpPercent();
    }
}
