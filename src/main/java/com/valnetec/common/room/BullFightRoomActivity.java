/*
 * Runs a voice room with a bull-fight card game on top, extending VoiceRoomActivity with game
 * views, event listeners and animations. Game events from EventManager go to listener objects
 * built with this activity, which are registered and unregistered as matching sets. Public static
 * forwarders take an activity and call private methods or read private fields, so code outside the
 * class can reach them. Seat and room data come from BullFightService and MainApi through
 * ServiceLocator2. Card and gift flights are drawn in animContainer with ValueAnimator.
 */
package com.valnetec.common.room;

import android.animation.FloatEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;
import com.valnetec.common.BullFight.BullFightExpressionLinearLayout;
import com.valnetec.common.BullFight.LaunchBullFightActivtiy;
import com.valnetec.common.R;
import com.valnetec.common.room.widget.BullFightStatusView;
import com.valnetec.common.rooms.head.BullRoomHeadView;
import com.valnetec.common.rooms.widget.SeatView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRefreshTask;
import unnamed.BullEventListener;
import unnamed.BullFightInfo;
import unnamed.BullFightSeatInfo;
import unnamed.BullFightService;
import unnamed.BullOverListener;
import unnamed.BullRoomJoinCallback;
import unnamed.BullSeatRefreshCallback;
import unnamed.BullState;
import unnamed.BullReadyCallback;
import unnamed.ChatMessage;
import unnamed.CoinNotEnoughListener;
import unnamed.CompatUtil;
import unnamed.CardFlyEndListener;
import unnamed.CardFlyUpdateListener;
import unnamed.DensityUtil;
import unnamed.DissExpressionListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GameClosedListener;
import unnamed.GameOpenListener;
import unnamed.GameResultListener;
import unnamed.GameStatusListener;
import unnamed.GiftEventListener;
import unnamed.GiftFlyEndListener;
import unnamed.GiftFlyUpdateListener;
import unnamed.GiftInfo2;
import unnamed.MainApi;
import unnamed.MapResultCallback;
import unnamed.MessageListUpdateListener2;
import unnamed.MySeatListener;
import unnamed.NewMessageListener;
import unnamed.OnlyGameMsgClickListener;
import unnamed.RoomBaseListener;
import unnamed.RoomLeaveCallback;
import unnamed.RoomViewBase;
import unnamed.SeatInfo;
import unnamed.SeatInfoListener;
import unnamed.SeatPanelCallback;
import unnamed.ServiceLocator2;
import unnamed.ShowExpressionListener;
import unnamed.StatsApi;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.VoiceRoomInfo;
import unnamed.VoiceRoomView;

public class BullFightRoomActivity extends VoiceRoomActivity {

    /**
     * showBullFightStatus resets this to false; while it is true, showBullFightBottom leaves the
     * bottom panel hidden.
     */
    public boolean isOnSeat;

    public BullFightStatusView statusView;

    private EventListener<BullFightInfo> seatInfoListener = new SeatInfoListener(this);

    private EventListener bullOverListener = new BullOverListener(this);

    private EventListener showExpressionListener = new ShowExpressionListener(this);

    private EventListener dissExpressionListener = new DissExpressionListener(this);

    private EventListener gameOpenListener = new GameOpenListener(this);

    private EventListener gameClosedListener = new GameClosedListener(this);

    private EventListener coinNotEnoughListener = new CoinNotEnoughListener(this);

    private EventListener gameResultListener = new GameResultListener(this);

    private EventListener gameStatusListener = new GameStatusListener(this);

    /**
     * initSkillEffect posts this on onlineView one second ahead each time it runs.
     */
    private Runnable awardTimerRunnable = new ActivityRefreshTask(this);

    private BullFightExpressionLinearLayout expressionLayout;

    /**
     * Flipped by initGiftEffect: true while the message list shows MainApi.getJobs data and the
     * indicator is highlighted.
     */
    private boolean expressionShown = false;

    /**
     * Flipped by restoreInputText: true while the list shows MainApi.getKeys data. It is tracked
     * apart from expressionShown, though both set the same onlyGameMsgImage.
     */
    private boolean vowPoolShown = false;

    private EventListener mySeatListener = new MySeatListener(this);

    private BullEventListener bullEventListener = new BullReadyCallback(this);

    public static void showBullFightStatus(BullFightRoomActivity activity) {
        activity.showBullFightStatus();
    }

    public static void playCardAnimation(BullFightRoomActivity activity, View view) {
        activity.playCardsToSeats(view);
    }

    public static void flyVowPoolGift(BullFightRoomActivity activity, GiftInfo2 gift, Bitmap vowItemIcon) {
        activity.showVowPoolGiftAnim(gift, vowItemIcon);
    }

    public static void requestBullPresenterState(BullFightRoomActivity activity, boolean isExit) {
        activity.setBullPresenterState(isExit);
    }

    public static boolean isBullGameMessage(BullFightRoomActivity activity, ChatMessage message) {
        return activity.isBullFightMessage(message);
    }

    public static void enterVoiceTeamRoom(BullFightRoomActivity activity) {
        activity.enterVoiceTeamRoom();
    }

    public static void refreshBullSeats(BullFightRoomActivity activity, boolean isExit) {
        activity.refreshBullSeats(isExit);
    }

    public static BullFightBottomRelativeLayout getBottomLayout(BullFightRoomActivity activity) {
        return activity.bottomLayout;
    }

    /**
     * The forwarders call methods whose names differ from their own. For example,
     * updateAwardCountdown runs initSkillEffect, showGiftPanel loads getJobs data and
     * showVowPoolPanel loads getKeys data.
     */
    public static void updateAwardCountdown(BullFightRoomActivity activity) {
        activity.initSkillEffect();
    }

    public static boolean isExpressionOn(BullFightRoomActivity activity) {
        return activity.expressionShown;
    }

    public static void showGiftPanel(BullFightRoomActivity activity) {
        activity.saveInputText();
    }

    /**
     * Toggles the getJobs message view and its indicator through initGiftEffect;
     * toggleVowPoolPanel does the same for getKeys through restoreInputText.
     */
    public static void toggleExpressionPanel(BullFightRoomActivity activity) {
        activity.initGiftEffect();
    }

    public static boolean isVowPoolOn(BullFightRoomActivity activity) {
        return activity.vowPoolShown;
    }

    public static void showVowPoolPanel(BullFightRoomActivity activity) {
        activity.registerRoomEvents();
    }

    public static void toggleVowPoolPanel(BullFightRoomActivity activity) {
        activity.restoreInputText();
    }

    public static void startBullFightRoom(Context context) {
        // A running room activity passed as the context is finished first, and is then still used
        // as the context for the new start.
        if (context instanceof BullFightRoomActivity) {
            ((BullFightRoomActivity) context).finish();
        }
        // Under the plugin proxy, the intent targets DLProxyActivity and names the plugin package
        // and this class in extras. Otherwise this activity is started directly with CLEAR_TOP.
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", BullFightRoomActivity.class.getName());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, BullFightRoomActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }

    }

    @Override
    public EventListener createNewMessageListener() {
        // Stored in the inherited field and also returned, so both refer to the same listener
        // instance.
        newMessageListener = new NewMessageListener(this);
        return newMessageListener;
    }

    @Override
    public EventListener createMessageListUpdatedListener() {
        messageListUpdatedListener = new MessageListUpdateListener2(this);
        return messageListUpdatedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after the base onCreate has finished, since it reads getRoomInfo().
        checkRedBagGift();
    }

    @Override
    protected void initRoomHead() {
        super.initRoomHead();
        // Once the base head exists, bull-fight info for this room's rid is fetched and handed to
        // SeatPanelCallback.
        ServiceLocator2.get(BullFightService.class)
                .queryBullFightInfo(getRoomInfo().getRid(), new SeatPanelCallback(this, this));
    }

    @Override
    protected void registerEventListeners() {
        // Each register below has a matching unregister with the same key and the same listener
        // object. A newly added event needs both, or it stays registered after
        // unregisterEventListeners. vowPoolGiftListener is declared further down, but field
        // initializers run at construction, before this method.
        super.registerEventListeners();
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_OPEN", gameOpenListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_CLOSED", gameClosedListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_RESULT", gameResultListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_MYSELF_ON_SEAT", mySeatListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_STATUS_UPDATE", gameStatusListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_NOTIFY_COIN_NOT_ENOUGH", coinNotEnoughListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_SHOW_BULL_EXPRESSION", showExpressionListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_DISS_BULL_EXPRESSION", dissExpressionListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_BULL_OVER", bullOverListener);
        EventManager.getInstance().register("TYPE_NOTIFY_VOW_POOL_CHANGED_FROM_GIFT.VoiceTeamEvent.com.coco.core.manager.event", vowPoolGiftListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_SEAT_INFO_UPDATE", seatInfoListener);

    }

    @Override
    protected void unregisterEventListeners() {
        super.unregisterEventListeners();
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_OPEN", gameOpenListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_CLOSED", gameClosedListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_RESULT", gameResultListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_MYSELF_ON_SEAT", mySeatListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_STATUS_UPDATE", gameStatusListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_NOTIFY_COIN_NOT_ENOUGH", coinNotEnoughListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_SHOW_BULL_EXPRESSION", showExpressionListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_DISS_BULL_EXPRESSION", dissExpressionListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_BULL_OVER", bullOverListener);
        EventManager.getInstance().unregister("TYPE_NOTIFY_VOW_POOL_CHANGED_FROM_GIFT.VoiceTeamEvent.com.coco.core.manager.event", vowPoolGiftListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_SEAT_INFO_UPDATE", seatInfoListener);
    }

    private void showBullFightStatus() {
        // Seats are queried only when the status view changes from not visible to visible, so
        // repeated calls do not query again.
        if (statusView.getVisibility() != View.VISIBLE) {
            refreshBullSeats(false);
            statusView.setVisibility(View.VISIBLE);
        }
        // The reset and view changes below happen on every call, whatever the status view's
        // visibility was.
        isOnSeat = false;
        contentLayout.setBackgroundColor(getResources().getColor(R.color.bull_fight_bg_color));
        gameBgView.setVisibility(View.VISIBLE);
        hiddenView.setVisibility(View.VISIBLE);

        VoiceRoomInfo roomInfo = getRoomInfo();
        // Room settings are pushed only when a rid is present: the current desc, hostSpeakOnly and
        // visible values, with the fixed value 1 as the second argument.
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRid())) {
            ServiceLocator2.get(MainApi.class).updateRoomInfo(
                    roomInfo.getDesc(), 1, roomInfo.getHostSpeakOnly(), roomInfo.getVisible(), new MapResultCallback(this, this));
        }
    }
    @Override
    protected void checkRedBagGift() {
        // Both conditions must hold. Only then, if isItemValid is false for the current uid, is
        // bull-fight info queried again with BullRoomJoinCallback for this rid.
        if (ServiceLocator2.get(StatsApi.class).isStatsReady() && ServiceLocator2.get(BullFightService.class).isOnBullSeat()) {
            if (!ServiceLocator2.get(MainApi.class)
                    .isItemValid(ServiceLocator2.get(UserManager.class).getUid())) {
                String rid = getRoomInfo().getRid();
                ServiceLocator2.get(BullFightService.class).queryBullFightInfo(rid, new BullRoomJoinCallback(this, this, rid));
            }
        }
    }

    private void enterVoiceTeamRoom() {
        // Shows a toast text only; nothing is opened or navigated.
        ToastDialogUtil.showToast("游戏币余额不足");
    }

    private void refreshBullSeats(final boolean isExit) {
        // Skipped when exiting or when the room is not a voice room; the cast of roomHeadView
        // happens only inside this guard.
        if (!isExit && isVoiceRoom()) {
            final VoiceRoomView voiceRoomView = (VoiceRoomView) roomHeadView;
            // The rid comes from MainApi.getSettings rather than getRoomInfo; null settings means
            // no query is made.
            VoiceRoomInfo roomInfo = ServiceLocator2.get(MainApi.class).getSettings();
            if (roomInfo != null) {
                ServiceLocator2.get(BullFightService.class)
                        .queryBullFightInfo(
                                roomInfo.getRid(),
                                new BullSeatRefreshCallback(this, this, voiceRoomView));
            }
        }
    }

    private void setBullPresenterState(boolean isExit) {
        // Uses the same guard as refreshBullSeats before casting roomHeadView and setting the game
        // type to BULL.
        if (!isExit && isVoiceRoom()) {
            ((VoiceRoomView) roomHeadView).getPresenter().setGameType(BullState.BULL, false, null);
        }
    }

    private BullFightBottomRelativeLayout bottomLayout;

    @Override
    protected void initViews20() {
        // Views are looked up after the base setup, because inherited views such as lollyView are
        // used here.
        super.initViews20();
        bottomLayout = (BullFightBottomRelativeLayout) findViewById(R.id.rl_bullfight_bottom);
        expressionLayout = (BullFightExpressionLinearLayout) findViewById(R.id.ll_bull_fight_expression);
        findViewById(R.id.room_right_view).setVisibility(View.GONE);
        findViewById(R.id.right_line).setVisibility(View.GONE);
        findViewById(R.id.room_rank).setOnClickListener(this);
        lollyView.setVisibility(View.GONE);
        statusView = (BullFightStatusView) findViewById(R.id.voice_room_bull_fight_menu);
        statusView.setOnClickListener(this);
        statusView.setEventListener(bullEventListener);
        // Must run before showBullFightStatus or the toggles, which use hiddenView, gameBgView and
        // onlyGameMsgImage.
        initGiftMessage();
        // Posted once the views exist, with a null payload.
        EventManager.getInstance().post("com.valnetec.core.manager.event.GameEvent.TYPE_ON_GET_GAME_GIFT_ITEM", (Object) null);
    }

    public ImageView onlyGameMsgImage;

    private View gameBgView;

    private void initGiftMessage() {
        hiddenView = findViewById(R.id.only_game_msg_layout);
        hiddenTextView = (TextView) findViewById(R.id.msg_select_text);
        onlyGameMsgImage = (ImageView) findViewById(R.id.only_game_msg_img);
        gameBgView = findViewById(R.id.game_bg_image);
        hiddenView.setOnClickListener(new OnlyGameMsgClickListener(this));
    }

    private void initGiftEffect() {
        // Turning the view off refreshes messages and clears the image (resource 0). Turning it on
        // loads getJobs data and sets the highlight drawable.
        if (expressionShown) {
            refreshMessages(false);
            onlyGameMsgImage.setImageResource(0);
            expressionShown = false;
        } else {
            saveInputText();
            onlyGameMsgImage.setImageResource(R.drawable.circle_ffb43b);
            expressionShown = true;
        }
    }

    private void restoreInputText() {
        // Same toggle as initGiftEffect, but the data comes from getKeys. Because the image is
        // shared, turning either view off clears the indicator.
        if (vowPoolShown) {
            refreshMessages(false);
            onlyGameMsgImage.setImageResource(0);
            vowPoolShown = false;
        } else {
            registerRoomEvents();
            onlyGameMsgImage.setImageResource(R.drawable.circle_ffb43b);
            vowPoolShown = true;
        }
    }

    private void saveInputText() {
        // Replaces the adapter's whole data set with MainApi.getJobs.
        messageAdapter.setData(ServiceLocator2.get(MainApi.class).getJobs());
    }

    private void registerRoomEvents() {
        messageAdapter.setData(ServiceLocator2.get(MainApi.class).getKeys());
    }

    public void showBullFightBottom() {
        // Shown only when the game is open, the user is on a bull seat and isOnSeat is false;
        // otherwise nothing changes.
        if (ServiceLocator2.get(BullFightService.class).isGameOpened() && ServiceLocator2.get(BullFightService.class).isOnBullSeat() && !isOnSeat) {
            bottomLayout.show();
            // 300 px of bottom padding keeps the messages clear of the panel, then the list moves
            // to its end position.
            messageListView.setPadding(0, 0, 0, 300);
            messageListView.setSelectedPosition(messageAdapter.getCount());
        }
    }

    public void hideBullFightBottom() {
        bottomLayout.hide();
        messageListView.setPadding(0, 0, 0, 0);
        messageListView.setSelectedPosition(messageAdapter.getCount());
    }

    public void showExpression() {
        expressionLayout.show();
    }

    public void hideExpression() {
        expressionLayout.hide();
    }

    @Override
    public boolean isTaskWebAllowed() {
        return true;
    }

    @Override
    protected RoomViewBase createRoomHead() {
        return new BullRoomHeadView(getHostActivity());
    }

    @Override
    protected RoomBaseListener createHeadListener() {
        return new RoomLeaveCallback(this);
    }

    private void initSkillEffect() {
        // getInstallTime is read as seconds and formatted mm:ss. A value of 0 shows the claimable
        // state.
        boolean isTourist = ServiceLocator2.get(MainApi.class).isTrial();
        long skillTime = ServiceLocator2.get(MainApi.class).getInstallTime();
        if (isTourist) {
            onlineView.setVisibility(View.GONE);
        } else {
            onlineView.setVisibility(View.VISIBLE);
            if (skillTime == 0L) {
                onlineImg.setBackground(getResources().getDrawable(R.drawable.online_award_loading));
                // The cast needs online_award_loading to be an AnimationDrawable. start is called
                // only when it is not already running, so repeated ticks do not restart it.
                AnimationDrawable d = (AnimationDrawable) onlineImg.getBackground();
                if (!d.isRunning()) {
                    d.start();
                }
                onlineTxt.setText("可领取");
                onlineTxt.setTextColor(Color.parseColor("#ff5e4c"));
            } else {
                onlineImg.setBackground(getResources().getDrawable(R.drawable.icon_fulidai));
                onlineTxt.setTextColor(getResources().getColor(R.color.new_c3));
                // Example: 125 gives minute 2 and second 5, so "02:05". Minutes are not folded
                // into hours: 3725 gives "62:05".
                long minute = skillTime / 60;
                String time;
                if (minute < 10) {
                    time = "0" + minute;
                } else {
                    time = minute + "";
                }
                long second = skillTime % 60;
                if (second < 10) {
                    time += ":" + "0" + second;
                } else {
                    time += ":" + second;
                }
                onlineTxt.setText(time);
            }
        }

        // Removing before posting keeps one pending tick. The tick is scheduled even when the view
        // is hidden for trial users.
        onlineView.removeCallbacks(awardTimerRunnable);
        onlineView.postDelayed(awardTimerRunnable, 1000);
    }

    private boolean isBullFightMessage(ChatMessage message) {
        // True only for message types 35, 36 and 42.
        return message.getMsgType() == 35 || message.getMsgType() == 36 || message.getMsgType() == 42;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.game_btn) {
            // Only game_btn is handled here. Clicks on room_rank and the status view, which also
            // use this listener, go to the base class.
            LaunchBullFightActivtiy.launch(this, -1);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Shared static instance; evaluate(f, 0, 1) returns f, so it yields the plain fraction.
     */
    private static final FloatEvaluator floatEvaluator = new FloatEvaluator();

    public static float scaleForProgress(float progress) {
        return computeScale(progress);
    }

    // Grows from 1x to 2x, holds, then shrinks back to 1x
    private static float computeScale(float p) {
        // Example: p = 0.3 gives 1 + 0.3/0.6 = 1.5. p = 0.9 gives 2 − (0.15/0.25) = 1.4.
        if (p <= 0) {
            return 1.0f;
        } else if (p <= 0.6f) {
            return 1.0f + floatEvaluator.evaluate(p / 0.6f, 0, 1);
        } else if (p <= 0.75f) {
            return 2.0f;
        } else if (p < 1f) {
            return 2.0f - floatEvaluator.evaluate((p - 0.75f) / 0.25f, 0, 1);
        } else {
            return 1.0f;
        }
    }

    public static int quadBezier(float ref, int p0, int p2, int p1) {
        return quadraticBlend(ref, p0, p2, p1);
    }

    // Quadratic Bezier with p0 as the control point, from p2 to p1
    private static int quadraticBlend(float progress, int p0, int p2, int p1) {
        // Example: progress 0.5, p2 = 0, p0 = 100, p1 = 200 gives 0.25·0 + 0.5·100 + 0.25·200 =
        // 100. Progress 0 returns p2 and progress 1 returns p1.
        return (int) (Math.pow(1 - progress, 2) * p2
                + 2 * progress * (1 - progress) * p0
                + progress * progress * p1);
    }

    @Override
    protected void showVowPoolGiftAnim(GiftInfo2 gift, Bitmap vowItemIcon) {
        // Builds an icon view, finds the seat of the payer, and flies the icon along a curve
        // between that seat and the vow pool.
        final ImageView contentView = new ImageView(getHostActivity());
        contentView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (vowItemIcon != null) {
            contentView.setImageBitmap(vowItemIcon);
        } else {
            Log.i("BullFightRoomActivity", "onCreateNumberView: on vowPool gift bitmap load failed");
            contentView.setBackgroundResource(R.drawable.head_unkonw_r);
        }
        //飞
        final List<SeatInfo> zoos = roomHeadView.getPresenter().getSeatList();
        int toPos = -1;
        // Finds the first seat whose uid equals the payer's uid. If there is none, the method
        // returns before the view is added, so nothing is left in the container.
        for (int i = 0; i < zoos.size(); i++) {
            SeatInfo seat = zoos.get(i);
            if (seat.uid == gift.getPayUid()) {
                toPos = i;
                break;
            }
        }
        if (toPos < 0) {
            return;
        }
        SeatView[] views = roomHeadView.getSeatViews();
        SeatView topView = views[toPos];
        int[] loc = new int[2];
        topView.getLocationInWindow(loc);
        // Centres the icon on the seat's x. loc is reused as the seat end point, holding toX and
        // toY.
        int toX = loc[0] + (topView.getMeasuredWidth() - contentView.getWidth()) / 2;
        int toY = loc[1];
        loc[0] = toX;
        int[] poolLoc = new int[2];
        // poolLoc stays {0, 0} unless the head view is a BullRoomHeadView.
        if (roomHeadView instanceof BullRoomHeadView) {
            ((BullRoomHeadView) roomHeadView).getVowPoolLocation(poolLoc, contentView.getHeight());
        }
        int peakHeight = DensityUtil.dp2px(100f);
        // Control point example: poolLoc x 100, toX 300 gives midX 100 + 200/2 = 200. With y
        // values 500 and 200, midY is 500 plus 100 dp.
        int midX = poolLoc[0] + (Math.abs(poolLoc[0] - toX)) / 2;
        int midY = Math.max(toY, poolLoc[1]) + peakHeight;
        final int[] points = new int[]{midX, midY};
        animContainer.addView(contentView);

        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        // The update listener gets the control point, the seat end, the pool end and the view. The
        // end listener gets the view and the animator. Duration is 1000 ms over fraction 0 to 1.
        animator.addUpdateListener(new GiftFlyUpdateListener(this, points, loc, poolLoc, contentView));
        animator.addListener(new GiftFlyEndListener(this, contentView, animator));

        animator.start();

    }

    private EventListener<GiftInfo2> vowPoolGiftListener = new GiftEventListener(this);

    private void playCardsToSeats(View view) {
        final Drawable card = CompatUtil.getDrawable3(getHostActivity(), R.drawable.pic_playingcard);
        final int originFrom[] = new int[2];
        view.getLocationOnScreen(originFrom);
        // The source point is the card centred horizontally on the tapped view, with its y shifted
        // by half the height difference.
        originFrom[0] = originFrom[0] + (view.getMeasuredWidth() - card.getIntrinsicWidth()) / 2;
        originFrom[1] = originFrom[1] - (view.getMeasuredHeight() - card.getIntrinsicHeight()) / 2;
        List<int[]> points2 = new ArrayList<>(6);
        boolean isOnBullSeat = ServiceLocator2.get(BullFightService.class).isOnBullSeat();
        // On a bull seat, all five cards go to the centre of the bottom panel.
        if (isOnBullSeat) {
            final int[] originTo = new int[2];
            bottomLayout.getLocationOnScreen(originTo);
            originTo[0] = originTo[0] + (bottomLayout.getMeasuredWidth() - card.getIntrinsicWidth()) / 2;
            originTo[1] = originTo[1] + (bottomLayout.getMeasuredHeight() - card.getIntrinsicHeight()) / 2;
            // When the panel reports a non-positive position, the target is computed from the
            // screen size and the bottom-layout height dimension.
            if (originTo[0] <= 0 || originTo[1] <= 0) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                originTo[0] = (dm.widthPixels - card.getIntrinsicWidth()) / 2;
                int heightPixels = getResources().getDimensionPixelOffset(R.dimen.bull_fight_bottom_layout_height);
                originTo[1] = dm.heightPixels - heightPixels + (heightPixels - card.getIntrinsicHeight()) / 2;
            }
            for (int i = 0; i < 5; i++) {
                // Each entry gets its own cloned array.
                points2.add(originTo.clone());
            }

        } else {
            BullFightInfo bullInfo = ServiceLocator2.get(BullFightService.class).getBullFightInfo();
            if (bullInfo == null) {
                return;
            }
            ArrayList<BullFightSeatInfo> seatInfos = (ArrayList<BullFightSeatInfo>) bullInfo.seats;
            if (seatInfos == null || seatInfos.isEmpty()) {
                return;
            }
            List<SeatInfo> mSeatInfos = roomHeadView.getPresenter().getSeatList();
            if (mSeatInfos == null || mSeatInfos.isEmpty()) {
                return;
            }
            // For each occupied head seat, the first bull seat with the same uid that is not
            // waiting adds one target. The seat index must be within the seat views.
            for (int i = 0; i < mSeatInfos.size(); i++) {
                SeatInfo seatInfo = mSeatInfos.get(i);
                if (seatInfo == null || seatInfo.uid <= 0) {
                    continue;
                }
                for (int j = 0; j < seatInfos.size(); j++) {
                    BullFightSeatInfo data = seatInfos.get(j);
                    if (data == null || data.isWaitGame()) {
                        continue;
                    }
                    if (data.getUid() == seatInfo.uid) {
                        SeatView[] seatViews = roomHeadView.getSeatViews();
                        if (i < seatViews.length) {
                            final int[] originTo = new int[2];
                            seatViews[i].getLocationOnScreen(originTo);
                            originTo[0] = originTo[0] + (seatViews[i].getMeasuredWidth() - card.getIntrinsicWidth()) / 2;
                            originTo[1] = originTo[1] - (seatViews[i].getMeasuredHeight() - card.getIntrinsicHeight()) / 2;
                            points2.add(originTo);
                            break;
                        }
                    }
                }
            }

            int size = points2.size();
            // Each pass appends the first size entries, so after four passes there are 5·size
            // targets in round-robin order. Two players A and B give A,B,A,B… for ten cards. With
            // no matches there are no cards.
            for (int i = 0; i < 4; i++) {
                points2.addAll(points2.subList(0, size));
            }
        }
        for (int i = 0; i < points2.size(); i++) {
            // Every card is a new view placed at the source point and animated in X and Y to its
            // target.
            final ImageView cardF = new ImageView(getHostActivity());
            cardF.setImageDrawable(card);
            animContainer.addView(cardF);
            cardF.setX(originFrom[0]);
            cardF.setY(originFrom[1]);
            final int originTo[] = points2.get(i);
            final ValueAnimator animator = new ValueAnimator();
            animator.setValues(
                    PropertyValuesHolder.ofInt("X", originFrom[0], originTo[0]),
                    PropertyValuesHolder.ofInt("Y", originFrom[1], originTo[1]));
            //动画
            if (isOnBullSeat) {
                // On a seat, five cards start 300 ms apart and each lasts 1500 ms, so the last
                // ends at 2700 ms. Otherwise, with ten cards 200 ms apart and 600 ms each, the
                // last ends at 2400 ms.
                animator.setDuration(1500);
                animator.setStartDelay(i * 300);
            } else {
                animator.setDuration(600);
                animator.setStartDelay(i * 200);
            }
            animator.addUpdateListener(new CardFlyUpdateListener(this, cardF));
            animator.addListener(new CardFlyEndListener(this, cardF, animator));

            animator.start();
        }
    }
}
