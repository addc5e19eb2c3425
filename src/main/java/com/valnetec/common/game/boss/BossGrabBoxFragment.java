/*
 * Runs a chest-grab screen as a dialog styled with DialogFullStyle, placing sixty small chests and
 * three big chests at random spots in boxContainer. onViewCreated calls initViews, which creates
 * every chest view. If the game state is 4 with a positive grab countdown, initViews shows a
 * waiting view driven by BoxCardFlipTimer; otherwise it lays the chests out at once through
 * layoutBoxes. A listener for grab-result events is registered after the views are set up and
 * stays registered until onDestroy. Click listeners and timers are constructed with this fragment,
 * and the static getters and the two For methods expose views, user info and result handling to
 * outside code.
 */
package com.valnetec.common.game.boss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.common.ui.widget.RewardResultView;

import java.util.ArrayList;
import java.util.Random;

import unnamed.BoxCardFlipTimer;
import unnamed.BoxCountdownTimer;
import unnamed.BoxHideTimer;
import unnamed.GrabResultInfo;
import unnamed.BossRewardGridAdapter;
import unnamed.CurrencyAmount;
import unnamed.DensityUtil;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GameEventListener;
import unnamed.GrabBoxCardOneListener;
import unnamed.GrabBoxCardThreeListener;
import unnamed.GrabBoxCardTwoListener;
import unnamed.GrabBoxCloseListener;
import unnamed.GrabBoxEventListener;
import unnamed.GrabBoxFreeListener;
import unnamed.GrabBoxNoopClickListener;
import unnamed.GrabBoxStateListener;
import unnamed.GrabCountdownTimer;
import unnamed.IndexedValue;
import unnamed.MainApi;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.VoiceRoomInfo;

public class BossGrabBoxFragment extends FixedDialogFragment {
    private View grabBoxView;
    private ImageView bigChestView1, bigChestView2, bigChestView3;
    private ViewGroup boxContainer;
    /**
     * Sizes smallChestViews when the field is initialised, and also serves as the loop bound and
     * the base of the hide-timer length in layoutBoxes.
     */
    private int smallChestCount = 60;
    private ImageView[] smallChestViews = new ImageView[smallChestCount];// 宝箱图标，最多60个
    /**
     * Settings snapshot taken in initViews and exposed through getUserInfo.
     */
    private VoiceRoomInfo userInfo;

    private RewardResultView biggerResultView;
    private ImageView timerImage;
    private View countDownView;
    private View bigBoxCountdownView;
    private View bigBoxTipView;
    private TextView bigBoxCountdownText, rewardNumText, bigBoxNameText;
    private ImageView rewardImage;
    /**
     * The same instance must be passed to both register and unregister so the event manager can
     * match it.
     */
    private EventListener<GrabResultInfo> grabListener = new GrabBoxEventListener(this);

    public static BossGrabBoxFragment newInstance() {
        BossGrabBoxFragment fragment = new BossGrabBoxFragment();
        return fragment;
    }

    /**
     * The platform recreates fragments through a public no-argument constructor.
     */
    public BossGrabBoxFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before the dialog is created, which is why it runs
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_boss_grabbox, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up before the grab-result listener is registered, so no result is
        // handled before they exist.
        initViews();
        registerEventListener();
    }

    private void registerEventListener() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GRAB_RESULT_INFO", grabListener);
    }

    private void unregisterEventListener() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GRAB_RESULT_INFO", grabListener);
    }

    public void initViews() {
        // getView() is non-null here only because initViews is called from onViewCreated.
        getView().setOnClickListener(new GrabBoxNoopClickListener(this));
        userInfo = ServiceLocator2.get(MainApi.class).getSettings();
        countDownView = findView(R.id.box_count_down_view);
        timerImage = (ImageView) findView(R.id.box_timer);
        grabBoxView = findView(R.id.grab_box_view);
        boxContainer = (ViewGroup) findView(R.id.box_container);
        biggerResultView = (RewardResultView) findView(R.id.grab_bigger_result);
        bigBoxTipView = findView(R.id.grab_big_box_tip);
        bigBoxNameText = (TextView) findView(R.id.grab_big_name);
        rewardImage = (ImageView) findView(R.id.reward_url);
        rewardNumText = (TextView) findView(R.id.reward_num);
        bigBoxCountdownView = findView(R.id.bigbox_countdown);
        bigBoxCountdownText = (TextView) findView(R.id.bigbox_countdown_txt);
        // The big chests are built in code rather than taken from the layout, and each gets its
        // own click listener class; layoutBoxes adds them to boxContainer.
        bigChestView1 = new ImageView(getContext());
        bigChestView2 = new ImageView(getContext());
        bigChestView3 = new ImageView(getContext());
        bigChestView1.setImageResource(R.drawable.icon_bigchest_01);
        bigChestView2.setImageResource(R.drawable.icon_bigchest_02);
        bigChestView3.setImageResource(R.drawable.icon_bigchest_03);
        bigChestView1.setOnClickListener(new GrabBoxCardOneListener(this));
        bigChestView2.setOnClickListener(new GrabBoxCardTwoListener(this));
        bigChestView3.setOnClickListener(new GrabBoxCardThreeListener(this));

        // Every small chest view is created up front, so getSmallChestViews returns a full array
        // even while the waiting countdown is showing.
        for (int i = 0; i < smallChestCount; i++) {
            smallChestViews[i] = new ImageView(getContext());
        }

        int lotteryState = ServiceLocator2.get(GameEventListener.class).getGameState();
        ServiceLocator2.get(GameEventListener.class).getSmallBoxPassTime();
        int countDown = ServiceLocator2.get(GameEventListener.class).getGrabCountDown();
        // In state 4 with seconds remaining, the chest view is hidden and BoxCardFlipTimer runs
        // for countDown seconds in one-second ticks (countDown 5 gives 5000 ms). In every other
        // case the chests are laid out immediately.
        if (lotteryState == 4 && countDown > 0) {
            countDownView.setVisibility(View.VISIBLE);
            grabBoxView.setVisibility(View.GONE);
            new BoxCardFlipTimer(this, countDown * 1000, 1000).start();
        } else {
            layoutBoxes();
        }
    }

    /**
     * Switches from the countdown view to the chest view, places every chest in boxContainer and
     * starts the round timers; it must run after initViews, which creates the views it positions.
     */
    public void layoutBoxes() {
        countDownView.setVisibility(View.GONE);
        grabBoxView.setVisibility(View.VISIBLE);

        View exitView = findView(R.id.grab_exit);
        exitView.setOnClickListener(new GrabBoxCloseListener(this));

        for (int i = 0; i < smallChestCount; i++) {
            // Icons cycle through three images by index: 0 gets 01, 1 gets 02, 2 gets 03, and 3
            // gets 01 again.
            if (i % 3 == 0) {
                smallChestViews[i].setImageResource(R.drawable.icon_smallchest_01);
            } else if (i % 3 == 1) {
                smallChestViews[i].setImageResource(R.drawable.icon_smallchest_02);
            } else if (i % 3 == 2) {
                smallChestViews[i].setImageResource(R.drawable.icon_smallchest_03);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The left margin is random in [0, screen width minus 50dp) and the top margin in [0,
            // 350dp); nextInt needs a positive bound, so the screen must be wider than 50dp.
            layoutParams.leftMargin = new Random().nextInt(DensityUtil.getScreenWidth() - DensityUtil.dip2px(50));
            layoutParams.topMargin = new Random().nextInt(DensityUtil.dip2px(350));
            boxContainer.addView(smallChestViews[i], layoutParams);
            smallChestViews[i].setOnClickListener(new GrabBoxFreeListener(this));
        }

        // Each big chest gets its own 120dp vertical band: chest 1 in [0, 120dp), chest 2 in
        // [120dp, 240dp) and chest 3 in [240dp, 360dp). Each has a left margin in [0, screen width
        // minus 80dp).
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.leftMargin = new Random().nextInt(DensityUtil.getScreenWidth() - DensityUtil.dip2px(80));
        params1.topMargin = new Random().nextInt(DensityUtil.dip2px(120));
        boxContainer.addView(bigChestView1, params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.leftMargin = new Random().nextInt(DensityUtil.getScreenWidth() - DensityUtil.dip2px(80));
        params2.topMargin = DensityUtil.dip2px(120) + new Random().nextInt(DensityUtil.dip2px(120));
        boxContainer.addView(bigChestView2, params2);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.leftMargin = new Random().nextInt(DensityUtil.getScreenWidth() - DensityUtil.dip2px(80));
        params3.topMargin = DensityUtil.dip2px(240) + new Random().nextInt(DensityUtil.dip2px(120));
        boxContainer.addView(bigChestView3, params3);

        // Both pass times are counted in seconds and multiplied by 1000 for the timers.
        int smallBoxPassTime = ServiceLocator2.get(GameEventListener.class).getSmallBoxPassTime();
        int bigBoxPassTime = ServiceLocator2.get(GameEventListener.class).getBigBoxPassTime();
        // The big-chest countdown is shown and started only for a positive pass time; otherwise
        // its view is hidden.
        if (bigBoxPassTime > 0) {
            bigBoxCountdownView.setVisibility(View.VISIBLE);
            new BoxCountdownTimer(this, bigBoxPassTime * 1000, 1000).start();
        } else {
            bigBoxCountdownView.setVisibility(View.GONE);
        }

        CirclePercentView circle = (CirclePercentView) findView(R.id.grab_count_down);
        // The circle and the text both start from the raw seconds value, and GrabCountdownTimer
        // receives both views.
        circle.setmPercent(smallBoxPassTime);
        final TextView textCount = (TextView) findView(R.id.grab_count_down_txt);
        textCount.setText("" + smallBoxPassTime);
        new GrabCountdownTimer(this, smallBoxPassTime * 1000, 1000, circle, textCount).start();
        // The length is smallChestCount / 2 seconds in integer division: 60 / 2 = 30, which gives
        // 30000 ms with one-second ticks.
        new BoxHideTimer(this, smallChestCount / 2 * 1000, 1000).start();
    }

    /**
     * Handles a small-chest outcome: errCode 0 with a gain shows the win popup, 0 with a null gain
     * shows nothing, and any other code goes to showGrabError.
     */
    private void handleGrabResult(int errCode, CurrencyAmount gain) {
        if (errCode == 0) {
            if (gain != null) {
                ToastDialogUtil.showWinGift(gain);
            }
        } else {
            showGrabError(errCode);
        }
    }

    /**
     * On success, the single gain is wrapped in a list and shown in biggerResultView on a
     * transparent background with a new BossRewardGridAdapter. Its close button is hidden,
     * GrabBoxStateListener is set as its reward listener, and the chest view is hidden. Success
     * with a null gain changes nothing.
     */
    private void showBiggerReward(int errCode, CurrencyAmount gain) {
        if (errCode == 0) {
            if (gain != null) {
                ArrayList<CurrencyAmount> list = new ArrayList<>();
                list.add(gain);
                biggerResultView.setBackgroundColor(getResources().getColor(R.color.transparent));
                biggerResultView.setAdapter(new BossRewardGridAdapter(getActivity()));
                biggerResultView.showResult(5, null, list);
                biggerResultView.setVisibility(View.VISIBLE);
                biggerResultView.hideCloseButton();
                biggerResultView.setOnRewardEventListener(new GrabBoxStateListener(this));
                grabBoxView.setVisibility(View.GONE);
            }
        } else {
            showGrabError(errCode);
        }
    }

    /**
     * Codes 1 to 6 each get a fixed long toast: the big chest is still counting down, someone else
     * took it, you already grabbed one, you did not take part, the event has not started, and
     * leave some reward for others. Any other code, negatives included, goes to the throttled
     * toast with an empty message and the code.
     */
    private void showGrabError(int errCode) {
        if (errCode == 1) {
            ToastDialogUtil.showLongToast("大宝箱还在倒计时中");
        } else if (errCode == 2) {
            ToastDialogUtil.showLongToast("该大宝箱已被人抢走");
        } else if (errCode == 3) {
            ToastDialogUtil.showLongToast("你已经抢过大宝箱了");
        } else if (errCode == 4) {
            ToastDialogUtil.showLongToast("你没有参与活动，不能抢宝箱");
        } else if (errCode == 5) {
            ToastDialogUtil.showLongToast("活动未开始");
        } else if (errCode == 6) {
            ToastDialogUtil.showLongToast("留一点奖励给别人吧");
        } else {
            ToastDialogUtil.showToastThrottled("", errCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener outlives the view and stays registered until the fragment itself is
        // destroyed.
        unregisterEventListener();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The closed event is posted after the dialog is dismissed, with a new IndexedValue as its
        // payload.
        EventManager.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_GAME_CLOSED", new IndexedValue());
    }

    // Accessors for the helper classes.
    public static TextView getBigBoxCountdownText(BossGrabBoxFragment owner) {
        return owner.bigBoxCountdownText;
    }

    public static View getBigBoxCountdownView(BossGrabBoxFragment owner) {
        return owner.bigBoxCountdownView;
    }

    public static TextView getBigBoxNameText(BossGrabBoxFragment owner) {
        return owner.bigBoxNameText;
    }

    public static RewardResultView getBiggerResultView(BossGrabBoxFragment owner) {
        return owner.biggerResultView;
    }

    public static View getCountDownView(BossGrabBoxFragment owner) {
        return owner.countDownView;
    }

    public static View getGrabBoxView(BossGrabBoxFragment owner) {
        return owner.grabBoxView;
    }

    public static ImageView getRewardImage(BossGrabBoxFragment owner) {
        return owner.rewardImage;
    }

    public static TextView getRewardNumText(BossGrabBoxFragment owner) {
        return owner.rewardNumText;
    }

    public static ImageView[] getSmallChestViews(BossGrabBoxFragment owner) {
        // Returns the fragment's own array rather than a copy, so callers share its entries.
        return owner.smallChestViews;
    }

    public static ImageView getTimerImage(BossGrabBoxFragment owner) {
        return owner.timerImage;
    }

    public static VoiceRoomInfo getUserInfo(BossGrabBoxFragment owner) {
        // Null until initViews has run.
        return owner.userInfo;
    }

    public static void handleGrabResultFor(BossGrabBoxFragment owner, int errCode, CurrencyAmount gain) {
        // Only toasts or the win popup result from this, so no chest views are touched.
        owner.handleGrabResult(errCode, gain);
    }

    public static void showBiggerRewardFor(BossGrabBoxFragment owner, int errCode, CurrencyAmount gain) {
        // initViews must already have run on owner, because this touches biggerResultView and
        // grabBoxView.
        owner.showBiggerReward(errCode, gain);
    }
}
