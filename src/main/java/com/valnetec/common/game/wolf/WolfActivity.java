/*
 * Drives the screen for a ten-seat werewolf-style voice game: the activity builds its views,
 * creates a WolfPresenterImpl with itself as the WolfView, and then mostly reacts to presenter
 * callbacks by redrawing seats, switching backgrounds, playing asset sounds and showing or hiding
 * action buttons. User input goes the other way: clicks and touches are forwarded to the presenter
 * as numeric seat, game and speak requests. Seat visuals are rebuilt from scratch in updateSeat
 * from the seat's flags, the viewer's own seat flags and the current stage. Incoming broadcasts
 * are queued and shown one at a time by a chain of value animators, and the static accessors let
 * the separate listener, timer and animation classes reach private state.
 */
package com.valnetec.common.game.wolf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.room.member.VoiceRoomMemberActivity;
import com.valnetec.common.room.widget.BroadcastMsgView;
import com.valnetec.common.room.widget.PlayGiftWebView;
import com.valnetec.common.ui.BarrageRelativeLayout;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AnnounceCountDownTimer;
import unnamed.AssetSoundPlayer;
import unnamed.AvatarFlyAnimation;
import unnamed.AvatarSeatRunnable;
import unnamed.BackgroundEndListener;
import unnamed.BackgroundFrameListener;
import unnamed.BackgroundHideEndListener;
import unnamed.BackgroundHideFrameListener;
import unnamed.BitUtil;
import unnamed.BroadcastEndListener;
import unnamed.BroadcastFrameListener;
import unnamed.BroadcastInfo;
import unnamed.ChatListAdapter;
import unnamed.ChatMessage;
import unnamed.CompatUtil;
import unnamed.DensityUtil;
import unnamed.DifferenceActionModule;
import unnamed.DifferenceHandler;
import unnamed.FlagDelayedShow;
import unnamed.FlagEndListener;
import unnamed.FlagFrameListener;
import unnamed.FlagHideEndListener;
import unnamed.FlagHideFrameListener;
import unnamed.FragmentLauncher;
import unnamed.GiftMoveFlyer;
import unnamed.GiftRotateFlyer;
import unnamed.GlobalLayoutListener;
import unnamed.ImageInfo;
import unnamed.ImageLoadHelper;
import unnamed.ImagePickerService;
import unnamed.WolfInputTouchListener;
import unnamed.ItemInfo;
import unnamed.LeftImageClickListener;
import unnamed.Logger2;
import unnamed.MainApi;
import unnamed.NavigatorModule;
import unnamed.PlayGiftListener;
import unnamed.EnterPrivilegeInfo;
import unnamed.ResultCountDownTimer;
import unnamed.WolfSeatViewClickListener;
import unnamed.ServiceLocator2;
import unnamed.BarrageMessage;
import unnamed.SpanTextHelper;
import unnamed.SpeakTouchListener;
import unnamed.TimeTextUtil;
import unnamed.ToastDialogUtil;
import unnamed.VoiceRoomInfo;
import unnamed.WolfGameStage;
import unnamed.WolfPresenter;
import unnamed.WolfPresenterImpl;
import unnamed.WolfResultInfo;
import unnamed.WolfRobRoleInfo;
import unnamed.WolfRole;
import unnamed.WolfSeatInfo;
import unnamed.WolfView;

/**
 * Implements WolfView so the presenter can push game state in, and View.OnClickListener for its
 * own buttons. Seats are indexed 0 to 9 in every callback; any index outside that range is ignored
 * by the seat methods that check it.
 */
public class WolfActivity extends BaseFinishActivity implements View.OnClickListener, WolfView {

    private static final String SOUND_PATH_WOLF_START = "wolf_sound/wolf_start.mp3";
    private static final String SOUND_WOLF_OPERATE = "wolf_sound/wolf_operate.mp3";
    private static final String SOUND_WITCH_START = "wolf_sound/witch_start.mp3";
    private static final String SOUND_PROPHET_START = "wolf_sound/prophet_start.mp3";
    private static final String SOUND_PATH_WOLF_WIN = "wolf_sound/wolf_win.mp3";
    private static final String SOUND_PATH_CIVILIAN_WIN = "wolf_sound/civilian_win.mp3";
    private static final String SOUND_PATH_VOTE = "wolf_sound/vote.mp3";
    /**
     * Tick length in milliseconds for the result countdown; showResult multiplies its seconds
     * argument by this value.
     */
    private static final int COUNTDOWN_INTERVAL = 1000;
    private CommonTitleBar titleBar;
    private View titleRightBar;
    private View menuBtn, inviteBtn, rankListBtn;
    public ListView listView;
    protected EditText inputEdit;
    private ImageView chatBtn;
    public ChatListAdapter chatAdapter;
    private View inputLayout;
    protected ViewGroup sunshineAnimateContainer;
    private PlayGiftWebView giftWebView;
    private BarrageRelativeLayout barrageLayout;
    private WolfPresenter gameController;
    private RelativeLayout rootLayout;
    private LinearLayout announcementLayout;
    private RelativeLayout daytimeLayout;
    private TextView stateTimeLeftView;
    private TextView announceView;
    private TextView roleConfigView;
    private TextView roomObserveView;
    private TextView selfRoleView;
    private RelativeLayout resultLayout;
    private RelativeLayout resultScoreLayout;
    private View resultConfirmBtn;
    /** 按钮 */
    private ImageView readyBtn, cancelBtn, speakBtn, startBtn, abstentionBtn,
            cancelMicBtn, disableSpeakBtn, enableSpeakBtn, leaveSeatBtn, onSeatBtn, barrageBtn;
    private String croppedImagePath;
    /**
     * Fixed at ten seats; isLeftSeat, initSeatViews and the seat-flag bookkeeping all derive their
     * split and ranges from this length.
     */
    private final WolfSeatView[] seatViews = new WolfSeatView[10];
    /**
     * Pending broadcasts in arrival order; addBroadcast appends to the tail and showNextBroadcast
     * takes from the head.
     */
    private final LinkedList<BroadcastInfo> broadcastQueue = new LinkedList<BroadcastInfo>();
    /**
     * True while a broadcast is animating, so addBroadcast only starts the chain when it is idle;
     * showNextBroadcast clears it once the queue is empty.
     */
    private volatile boolean broadcastRunning = false;
    /**
     * Reused by setSeatSpeaking for seat window locations so each speaking update does not
     * allocate a new array.
     */
    private final int[] locationBuffer = new int[2];
    /**
     * One bit per seat index, read and written through BitUtil; a set bit marks a seat whose mic
     * and wave views are in use. It starts at -1, which obtainSeatFlagViews treats as having no
     * free pair to recycle.
     */
    private int seatFlagMask = -1;
    /**
     * Maps a seat index to its pair of overlay views: index 0 holds the mic icon and index 1 the
     * speaking animation. Pairs are moved between seats rather than destroyed.
     */
    private final SparseArray<ImageView[]> seatFlagViews = new SparseArray<ImageView[]>(10);
    private CountDownTimer announceTimer;
    private CountDownTimer resultTimer;
    private EnterPrivilegeInfo playTaskInfo;
    private ImageView resultImg;
    /**
     * Indexed by the 1-based seat number minus one and read by showResult to place score cells;
     * this class never writes into it, and getSeatPositions hands out this same array.
     */
    private int[][] seatPositions = new int[10][2];
    private ImageView rewardImage1;
    private TextView rewardNum1;
    private ImageView rewardImage2;
    private TextView rewardNum2;
    private ImageView rewardImage3;
    private TextView rewardNum3;
    private TextView resultTopDetail;

    /**
     * Both listeners receive this activity and are shared: every seat gets the same click
     * listener, and the input field and chat button share the touch listener.
     */
    private View.OnClickListener seatClickListener = new WolfSeatViewClickListener(this);
    private View.OnTouchListener touchListener = new WolfInputTouchListener(this);

    // Accessors used by the listener and animation classes.
    public static EnterPrivilegeInfo setPlayTaskInfo(WolfActivity activity, EnterPrivilegeInfo taskInfo) {
        activity.playTaskInfo = taskInfo;
        return taskInfo;
    }

    public static void doFlyAvatarToSeat(WolfActivity activity, int seatNo, String avatarUrl) {
        activity.flyAvatarToSeat(seatNo, avatarUrl);
    }

    public static WolfSeatView[] getSeatViews(WolfActivity activity) {
        return activity.seatViews;
    }

    public static WolfPresenter getGameController(WolfActivity activity) {
        return activity.gameController;
    }

    public static EnterPrivilegeInfo getPlayTaskInfo(WolfActivity activity) {
        return activity.playTaskInfo;
    }

    public static PlayGiftWebView getGiftWebView(WolfActivity activity) {
        return activity.giftWebView;
    }

    /**
     * Returns the array itself, so anything written through it is what showResult later reads.
     */
    public static int[][] getSeatPositions(WolfActivity activity) {
        return activity.seatPositions;
    }

    public static void doHandleBackKey(WolfActivity activity) {
        activity.handleBackKey();
    }

    public static ImageView getSpeakBtn(WolfActivity activity) {
        return activity.speakBtn;
    }

    public static void doResetSpeakState(WolfActivity activity) {
        activity.resetSpeakState();
    }

    public static RelativeLayout getRootLayout(WolfActivity activity) {
        return activity.rootLayout;
    }

    public static TextView getStateTimeLeftView(WolfActivity activity) {
        return activity.stateTimeLeftView;
    }

    public static RelativeLayout getResultLayout(WolfActivity activity) {
        return activity.resultLayout;
    }

    public static RelativeLayout getResultScoreLayout(WolfActivity activity) {
        return activity.resultScoreLayout;
    }

    public static void doShowNextBroadcast(WolfActivity activity) {
        activity.showNextBroadcast();
    }

    /**
     * When the caller is already this activity it is finished first, so only one game screen
     * remains. Inside the plugin host the launch goes through DLProxyActivity with the plugin
     * package and this class name as extras; otherwise a plain intent with FLAG_ACTIVITY_CLEAR_TOP
     * reuses an existing instance on the back stack.
     */
    public static void startWolfActivity(Context context) {
        if (context instanceof WolfActivity) {
            ((WolfActivity) context).finish();
        }
        boolean b = context instanceof DLProxyActivity;
        if (b) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", WolfActivity.class.getName());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, WolfActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initRootViews, which looks up every view by id from it.
        setContentView(R.layout.activity_wolf);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Views are built before the presenter is constructed and started, because the presenter
        // is given this activity as its WolfView and its callbacks use the fields set here.
        initRootViews();
        setNormalBackground();
        gameController = new WolfPresenterImpl(getRootActivity(), this);
        gameController.start();
        ServiceLocator2.get(MainApi.class).getLabels();
        // The preference flag is removed before the privilege is stored, so the self privilege is
        // pushed once for each time the flag is set rather than on every creation.
        if (ServiceLocator2.get(MainApi.class).getPreferences().hasFlags(1L)) {
            ServiceLocator2.get(MainApi.class).getPreferences().removeFlags(1L);
            Logger2.info(tag, "mPrivilegeControl putSelfPrivilege");
            gameController.getPrivilegeControl().putSelfPrivilege(true);
        }
    }

    private void initRootViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.wolf_activity_root_layout);
        // 礼物播放控件
        giftWebView = new PlayGiftWebView(getRootActivity(), false);
        giftWebView.setOnPlayListener(new PlayGiftListener(this));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.wolf_activity_input_layout_height);
        rootLayout.addView(giftWebView, params);
        // Action buttons must exist before initSeatViews and later callbacks run, because
        // hideAllActionButtons is called during their setup and every phase method toggles them.
        initTitleBar();
        initAnnouncementViews();
        initListAndInput();
        initResultViews();
        initActionButtons();
        initSeatViews();
        // Watches the last seat built, so the listener runs on layout passes that include the
        // finished seat columns; it is given the activity and can reach the seat arrays through
        // the static accessors.
        seatViews[9].getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    private void initSeatViews() {
        ScrollView slv = (ScrollView) findViewById(R.id.wolf_seat_scroll_layout_left);
        ScrollView srv = (ScrollView) findViewById(R.id.wolf_seat_scroll_layout_right);
        LinearLayout llv = new LinearLayout(getRootActivity());
        llv.setOrientation(LinearLayout.VERTICAL);
        LinearLayout lrv = new LinearLayout(getRootActivity());
        lrv.setOrientation(LinearLayout.VERTICAL);
        int width = getResources().getDimensionPixelSize(R.dimen.wolf_seat_width);
        int height = getResources().getDimensionPixelSize(R.dimen.wolf_seat_height);
        int verticalPadding = DensityUtil.dp2px(6f);
        // Seats 0 to 4 go into the left column and 5 to 9 into the right, top to bottom. The first
        // seat of each column, index 0 and index 5 (length / 2), gets no top margin so both
        // columns start level; every other seat is spaced 6dp below the previous one.
        for (int i = 0; i < seatViews.length; i++) {
            boolean isLeft = isLeftSeat(i);
            seatViews[i] = new RealityWolfSeatView(getRootActivity(), isLeft);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            if (!(i == 0 || i == seatViews.length / 2)) lp.topMargin = verticalPadding;
            (isLeft ? llv : lrv).addView(seatViews[i], lp);
            seatViews[i].setOnClickListener(seatClickListener);
        }
        // Each column sits in its own scroll view, wrapping its width and filling the height.
        slv.addView(llv, ScrollView.LayoutParams.WRAP_CONTENT, ScrollView.LayoutParams.MATCH_PARENT);
        srv.addView(lrv, ScrollView.LayoutParams.WRAP_CONTENT, ScrollView.LayoutParams.MATCH_PARENT);
    }

    private void initAnnouncementViews() {
        announcementLayout = (LinearLayout) findViewById(R.id.wolf_announcement_layout);
        daytimeLayout = (RelativeLayout) findViewById(R.id.wolf_daytime_layout);
        stateTimeLeftView = (TextView) findViewById(R.id.wolf_state_time_left);
        announceView = (TextView) findViewById(R.id.game_state_announce);
        roleConfigView = (TextView) findViewById(R.id.wolf_role_config);
    }

    private void initResultViews() {
        resultScoreLayout = (RelativeLayout) findViewById(R.id.wolf_result_score_layout);
        resultLayout = (RelativeLayout) findViewById(R.id.wolf_result_layout);
        resultImg = (ImageView) findViewById(R.id.wolf_result_img);
        resultConfirmBtn = findViewById(R.id.wolf_result_confirm);
        resultConfirmBtn.setOnClickListener(this);

        rewardImage1 = (ImageView) findViewById(R.id.reward_image1);
        rewardNum1 = (TextView) findViewById(R.id.reward_num1);
        rewardImage2 = (ImageView) findViewById(R.id.reward_image2);
        rewardNum2 = (TextView) findViewById(R.id.reward_num2);
        rewardImage3 = (ImageView) findViewById(R.id.reward_image3);
        rewardNum3 = (TextView) findViewById(R.id.reward_num3);
        resultTopDetail = (TextView) findViewById(R.id.wolf_result_top_detail);
    }

    private void initTitleBar() {
        // Room settings supply both the middle title and the room number text shown beside the
        // title bar.
        VoiceRoomInfo roomInfo = ServiceLocator2.get(MainApi.class).getSettings();
        titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setLeftImageResource(R.drawable.icon2_left_white);
        titleBar.setMiddleTitleColor(getRootActivity().getResources().getColor(R.color.new_c10));
        titleBar.setMiddleTitleSize(14f);
        titleBar.setMiddleTitle(roomInfo.getTitle());
        titleBar.setLeftImageClickListener(new LeftImageClickListener(this));
        // Title and left divider alpha are zeroed so the bar shows over the game background.
        titleBar.setTitleAlpha(0);
        titleBar.setLeftDividerImageAlpha(0);
        // The custom right bar is inflated against the title bar for layout params without
        // attaching, then handed to setRightView.
        titleRightBar = LayoutInflater.from(getRootActivity()).inflate(
                R.layout.wolf_title_rightbar, titleBar, false);
        titleBar.setRightView(titleRightBar, true);
        ((TextView) findViewById(R.id.wolf_room_id)).setText(String.format("房号 %d", roomInfo.getRoomId()));
        menuBtn = titleRightBar.findViewById(R.id.wolf_menu_btn);
        inviteBtn = titleRightBar.findViewById(R.id.wolf_invite_btn);
        rankListBtn = titleRightBar.findViewById(R.id.wolf_ranklist_btn);
        roomObserveView = (TextView) findViewById(R.id.wolf_room_observe);
        selfRoleView = (TextView) findViewById(R.id.wolf_self_role);
        selfRoleView.setOnClickListener(this);
        inviteBtn.setOnClickListener(this);
        rankListBtn.setOnClickListener(this);
        menuBtn.setOnClickListener(this);
        roomObserveView.setOnClickListener(this);
    }

    private void initListAndInput() {
        barrageLayout = (BarrageRelativeLayout) findViewById(R.id.barrageView);
        listView = (ListView) findViewById(R.id.listview);
        chatAdapter = new ChatListAdapter(getRootActivity(), true);
        listView.setAdapter(chatAdapter);
        inputLayout = findViewById(R.id.input_layout);
        chatBtn = (ImageView) findViewById(R.id.chat_btn);
        inputEdit = (EditText) findViewById(R.id.et_sendmessage);
        // The input field and chat button share one touch listener instead of click listeners, so
        // their behaviour lives in WolfInputTouchListener.
        inputEdit.setOnTouchListener(touchListener);
        chatBtn.setOnTouchListener(touchListener);
        sunshineAnimateContainer = (ViewGroup) findViewById(R.id.send_sunshine_animate);
    }

    private void onMenuClick() {
        gameController.showMenuPop();
    }

    @Override
    public void onDestroy() {
        // Service release and presenter teardown happen before super.onDestroy, while the activity
        // and its views still exist.
        ServiceLocator2.get(MainApi.class).release();
        gameController.destroy();
        giftWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any phase or result sound and pauses the gift player whenever the screen goes to
        // the background.
        AssetSoundPlayer.getInstance().stop();
        giftWebView.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger2.debug(tag, "keyCode=%d, event=%s", keyCode, event);
        // Back is routed to the presenter's exit request instead of finishing directly. Both
        // volume keys are consumed and call pauseSync or stopSync, so they do not reach the
        // default volume handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBackKey();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ServiceLocator2.get(MainApi.class).pauseSync();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                ServiceLocator2.get(MainApi.class).stopSync();
                return true;
            // KEYCODE_UNKNOWN finishes the activity when one or no back-stack entry remains;
            // otherwise it pops a fragment.
            case KeyEvent.KEYCODE_UNKNOWN:
                if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                    finish();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void handleBackKey() {
        gameController.requestExit();
    }

    private void initActionButtons() {
        readyBtn = (ImageView) findViewById(R.id.ready_btn);
        cancelBtn = (ImageView) findViewById(R.id.cancel_btn);
        speakBtn = (ImageView) findViewById(R.id.speak_btn);
        startBtn = (ImageView) findViewById(R.id.start_btn);
        abstentionBtn = (ImageView) findViewById(R.id.abstention_btn);
        cancelMicBtn = (ImageView) findViewById(R.id.cancel_mic_btn);
        disableSpeakBtn = (ImageView) findViewById(R.id.disable_speak_btn);
        enableSpeakBtn = (ImageView) findViewById(R.id.enable_speak_btn);
        leaveSeatBtn = (ImageView) findViewById(R.id.leave_seat_btn);
        onSeatBtn = (ImageView) findViewById(R.id.on_seat_btn);
        barrageBtn = (ImageView) findViewById(R.id.barrage_btn);

        readyBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        startBtn.setOnClickListener(this);
        abstentionBtn.setOnClickListener(this);
        cancelMicBtn.setOnClickListener(this);
        disableSpeakBtn.setOnClickListener(this);
        enableSpeakBtn.setOnClickListener(this);
        leaveSeatBtn.setOnClickListener(this);
        onSeatBtn.setOnClickListener(this);
        barrageBtn.setOnClickListener(this);

        hideAllActionButtons();

        speakBtn.setOnTouchListener(new SpeakTouchListener(this));
    }

    private void resetSpeakState() {
        // Asks the presenter to stop speaking and restores the idle speak icon; used when night
        // falls, in votes where the viewer is not the acting player, and by the speak touch
        // listener through doResetSpeakState.
        gameController.stopSpeaking();
        speakBtn.setImageResource(R.drawable.btn_wolf_speak_normal);
    }

    @Override
    public void onClick(View view) {
        // Title bar views are matched by their runtime ids, action buttons by R.id constants. The
        // numeric operation codes go unchanged to the presenter's seatOperate, gameOperate and
        // setSpeakPermission. The speak button is missing here because it only has a touch
        // listener.
        int id = view.getId();
        if (id == menuBtn.getId()) {
            onMenuClick();
        } else if (id == inviteBtn.getId()) {
            VoiceRoomInfo roomInfo = ServiceLocator2.get(MainApi.class).getSettings();
            DifferenceHandler.getHandler(NavigatorModule.class).shareVoiceRoom(getRootActivity().getSupportFragmentManager(), roomInfo);
        } else if (id == rankListBtn.getId()) {
            new FragmentLauncher(getRootActivity(), WolfRankListFragment.class).start();
        } else if (id == roomObserveView.getId()) {
            VoiceRoomMemberActivity.start(getRootActivity(), -1);
        } else if (id == R.id.ready_btn) {
            gameController.seatOperate(3, 0);
        } else if (id == R.id.cancel_btn) {
            gameController.seatOperate(4, 0);
        } else if (id == R.id.abstention_btn) {
            gameController.gameOperate(3, 0);
        } else if (id == R.id.cancel_mic_btn) {
            gameController.onSpeakRequest();
        } else if (id == R.id.disable_speak_btn) {
            gameController.setSpeakPermission(1);
        } else if (id == R.id.enable_speak_btn) {
            gameController.setSpeakPermission(2);
        } else if (id == R.id.leave_seat_btn) {
            gameController.seatOperate(5, 0);
        } else if (id == R.id.on_seat_btn) {
            gameController.seatOperate(1, 0);
        } else if (id == R.id.start_btn) {
            gameController.onSeatInfoRequest();
        } else if (id == R.id.barrage_btn) {
            gameController.toggleBarrage(barrageBtn);
        } else if (id == resultConfirmBtn.getId()) {
            // Clears the score cells that showResult added before hiding, so the next result does
            // not stack new cells on old ones; a second click while hidden does nothing.
            if (resultLayout.getVisibility() == View.VISIBLE) {
                resultScoreLayout.removeAllViews();
                resultLayout.setVisibility(View.GONE);
                resultScoreLayout.setVisibility(View.GONE);
            }
        } else if (id == selfRoleView.getId()) {
            // The role label only refreshes speaking when it is showing a role; setSelfRole is
            // what fills and shows it.
            if (selfRoleView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(selfRoleView.getText().toString())) {
                gameController.onSpeakRefresh();
            }
        }
    }

    @Override
    public void updateSeat(int seatNo, WolfSeatInfo seatInfo, WolfGameStage stage, int ownerSeatNo, WolfSeatInfo selfSeatInfo) {
        if (seatNo < 0 || seatNo >= seatViews.length) {
            return;
        }
        // self means the viewer holds a seat (uid above zero), while isSelf below means the seat
        // being drawn belongs to the viewer.
        boolean self = selfSeatInfo.getUid() > 0;
        WolfRole selfRole = selfSeatInfo.getWolfRole();
        boolean selfDead = selfSeatInfo.isSeatFlag(1);
        WolfSeatView seatView = seatViews[seatNo];
        boolean isSelf = gameController.getSelfUid() == seatInfo.getUid();
        boolean isEmpty = seatInfo.getUid() <= 0;
        WolfRole seatRole = seatInfo.getWolfRole();
        // Clearing layers 4096 and 2 and restoring the default colours here is what removes
        // previous result and stage decorations; occupied seats also clear layer 1 before the
        // avatar reloads.
        seatView.resetSeat();
        seatView.clearLayer(4096);
        seatView.clearLayer(2);
        seatView.setTitleTextColor(seatView.getConfigs().normalColor);
        seatView.setSeatBgColor(0x66000000);
        seatView.setSeatStrokeColor(0x99000000);
        CharSequence title;
        int seatColor;
        int titleColor;
        // An empty seat gets the dimmed number background and one of two placeholder titles and
        // images, chosen by whether the seat is locked.
        if (isEmpty) {
            seatColor = R.drawable.xuhaodise_b;
            if (seatInfo.isLocked()) {
                title = "已锁定";
                seatView.setLayerRes(128, R.drawable.yisuoding);
            } else {
                title = "请上座";
                seatView.setLayerRes(128, R.drawable.qingshangzuo);
            }
        } else {
            seatView.clearLayer(1);
            ImageLoadHelper.displaySeatHead(seatView, 1,
                    seatInfo.getIconUrl(), R.drawable.head_unkonw_r);
            // An empty head-box URL explicitly clears layer 32768; otherwise the frame image is
            // loaded into that layer with a transparent placeholder.
            if (TextUtils.isEmpty(seatInfo.getHeadBoxUrl())) {
                seatView.setLayerBitmap(32768, null);
            } else {
                ImageLoadHelper.displaySeatDefault(seatView, 32768,
                        seatInfo.getHeadBoxUrl(), R.color.transparent);
            }
            // The seat number background only changes for a seated viewer whose role is not
            // AUDIENCE; every other occupied seat uses the plain background.
            if (self) {
                if (seatRole == WolfRole.AUDIENCE) {
                    seatColor = R.drawable.xuhaodise;
                } else {
                    seatColor = R.drawable.xuhaodise_a;
                }
            } else {
                seatColor = R.drawable.xuhaodise;
            }
            // Before the game (NONE or PREPARE), flag 2 puts a badge on layer 4 and clears layer
            // 8192, and flag 0 switches the seat to the yellow highlight with the status text as
            // its title; other seats show the nickname on the default colours.
            if (stage == WolfGameStage.NONE || stage == WolfGameStage.PREPARE) {
                if (seatInfo.isSeatFlag(2)) {
                    seatView.setLayerRes(4, R.drawable.faqizhe);
                    seatView.clearLayer(8192);
                }
                if (seatInfo.isSeatFlag(0)) {
                    seatView.setSeatBgColor(0x33FFD400);
                    seatView.setSeatStrokeColor(0x66FFD400);
                    seatView.setTitleTextColor(seatView.getConfigs().selectedColor);
                    title = seatView.getStatusText(seatInfo);
                    seatView.setLayerRes(16384, R.drawable.img_wolf_ready);
                } else {
                    seatView.setSeatBgColor(0x66000000);
                    seatView.setSeatStrokeColor(0x99000000);
                    title = seatInfo.getNickName();
                }
            } else {
                title = seatInfo.getNickName();
                // During play a seat's role picture, role colours and optional badge are shown
                // only on the viewer's own seat, or on every wolf seat when the viewer is a wolf
                // too.
                if (isSelf || (selfRole == WolfRole.WOLF && seatRole == WolfRole.WOLF)) {
                    seatView.setLayerImage(4, seatView.getRoleImage(seatRole));
                    int[] rolePanelColor = seatView.getRoleColors(seatRole);
                    seatView.setSeatBgColor(rolePanelColor[0]);
                    seatView.setSeatStrokeColor(rolePanelColor[1]);
                    titleColor = seatView.getRoleTitleColor(seatRole);
                    seatView.setTitleTextColor(titleColor);
                    if (seatView.isRoleBadgeEnabled()) {
                        seatView.setLayerRes(128, seatView.getRoleBadgeRes(seatRole));
                    }
                }
                boolean dead = seatInfo.isSeatFlag(1);
                switch (stage) {
                    // Only a wolf viewer sees kill markers; they go on layer 512 of living seats
                    // while the viewer is alive, with the cancel variant when the seat has both
                    // flags 3 and 4. The seat's operator numbers are taken from
                    // getSeatNumbers(10).
                    case WOLF_MURDER:
                        if (selfRole == WolfRole.WOLF) {
                            seatView.clearLayer(1024);
                            seatView.setOpSeatNoArray(seatInfo.getSeatNumbers(10));
                            if (!selfDead && !dead) {
                                if (seatInfo.isSeatFlag(3) && seatInfo.isSeatFlag(4)) {
                                    seatView.setLayerRes(512, R.drawable.bq_quxiaocisha);
                                } else {
                                    seatView.setLayerRes(512, R.drawable.bq_cisha);
                                }
                            }
                        }
                        break;
                    case VOTE: {
                        // The vote marker needs the viewer's flag 14 and neither the viewer nor
                        // the seat dead; flags 3 and 4 together pick the cancel variant, as in the
                        // kill stage.
                        boolean isVoting = selfSeatInfo.isSeatFlag(14);
                        boolean voteSelected = seatInfo.isSeatFlag(3);
                        boolean voteConfirmed = seatInfo.isSeatFlag(4);
                        if (selfDead || dead) break;
                        if (isVoting) {
                            if (voteSelected && voteConfirmed) {
                                seatView.setLayerRes(512, R.drawable.bq_quxiaotoupiao);
                            } else {
                                seatView.setLayerRes(512, R.drawable.bq_toupiao);
                            }
                        }
                        break;
                    }
                    case GAME_RESULT: {
                        // At game end every seat reveals its role picture, colours and badge, and
                        // layer 4096 is enabled on top.
                        seatView.enableLayer(4096);
                        seatView.setLayerImage(4, seatView.getRoleImage(seatRole));
                        int[] rolePanelColor = seatView.getRoleColors(seatRole);
                        seatView.setSeatBgColor(rolePanelColor[0]);
                        seatView.setSeatStrokeColor(rolePanelColor[1]);
                        title = seatInfo.getNickName();
                        titleColor = seatView.getRoleTitleColor(seatRole);
                        seatView.setTitleTextColor(titleColor);
                        if (seatView.isRoleBadgeEnabled()) {
                            seatView.setLayerRes(128, seatView.getRoleBadgeRes(seatRole));
                        }
                        break;
                    }
                    case WITCH_PROPHET_OP:
                        switch (selfRole) {
                            case WITCH: {
                                // Flags 10 to 13 and 9 here are read from the viewer's own seat,
                                // while flags 3 and 4 and the dead flag come from the seat being
                                // drawn. The branches are tried in order: viewer dead, target
                                // dead, poison available, then the fallback. Only the first
                                // matching branch may place one marker on layer 512.
                                boolean canSave = selfSeatInfo.isSeatFlag(10);
                                boolean canPoison = selfSeatInfo.isSeatFlag(11);
                                boolean selfSavePoisonUsed = selfSeatInfo.isSeatFlag(12);
                                boolean selfPoisonUsed = selfSeatInfo.isSeatFlag(13);
                                boolean murderTarget = selfSeatInfo.isSeatFlag(9);
                                if (selfDead) {
                                    if (isSelf) {
                                        if (canSave && !selfSavePoisonUsed && murderTarget) {
                                            seatView.setLayerRes(512, R.drawable.bq_jiejiu);
                                        } else if (!canPoison && selfSavePoisonUsed && !selfPoisonUsed
                                                && seatInfo.isSeatFlag(3) && seatInfo.isSeatFlag(4)) {
                                            seatView.setLayerRes(512, R.drawable.bq_quxiaodusha);
                                        }
                                    } else if (!dead && canPoison && !selfSavePoisonUsed && murderTarget) {
                                        seatView.setLayerRes(512, R.drawable.bq_dusha);
                                    } else if (dead && canSave && selfSavePoisonUsed && murderTarget
                                            && seatInfo.isSeatFlag(3) && seatInfo.isSeatFlag(4)) {
                                        seatView.setLayerRes(512, R.drawable.bq_quxiaodusha);
                                    }
                                } else if (dead) {
                                    if (canSave) {
                                        if (selfSavePoisonUsed) {
                                            if (seatInfo.isSeatFlag(3) && seatInfo.isSeatFlag(4)) {
                                                seatView.setLayerRes(512, R.drawable.bq_quxiaodusha);
                                            }
                                        } else if (seatInfo.isSeatFlag(9) && seatInfo.getDeadReason() != 5) {
                                            seatView.setLayerRes(512, R.drawable.bq_jiejiu);
                                        }
                                    } else if (selfSavePoisonUsed && seatInfo.isSeatFlag(3) && seatInfo.isSeatFlag(4)
                                            && !selfPoisonUsed) {
                                        seatView.setLayerRes(512, R.drawable.bq_quxiaodusha);
                                    }
                                } else if (canPoison) {
                                    if (selfSavePoisonUsed) {
                                        if (seatInfo.isSeatFlag(3) && seatInfo.isSeatFlag(4)) {
                                            seatView.setLayerRes(512, R.drawable.bq_quxiaojiejiu);
                                        }
                                    } else {
                                        seatView.setLayerRes(512, R.drawable.bq_dusha);
                                    }
                                } else if (selfSavePoisonUsed && seatInfo.isSeatFlag(3) && seatInfo.isSeatFlag(4)) {
                                    if (selfPoisonUsed) {
                                        seatView.setLayerRes(512, R.drawable.bq_quxiaojiejiu);
                                    } else {
                                        seatView.setLayerRes(512, R.drawable.bq_quxiaodusha);
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    case HUNTER_OP:
                        if (selfRole == WolfRole.HUNTER) {
                            // For a hunter viewer, living seats get the shoot marker while flag 15
                            // is set; a dead seat with flag 3 gets the cancel marker once flag 15
                            // is cleared.
                            boolean canShoot = selfSeatInfo.isSeatFlag(15);
                            boolean selfShotUsed = seatInfo.isSeatFlag(3);
                            if (dead) {
                                if (selfShotUsed && !canShoot) {
                                    seatView.setLayerRes(512, R.drawable.bq_quxiaoshesha);
                                }
                            } else if (canShoot) {
                                seatView.setLayerRes(512, R.drawable.bq_shesha);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // A hunter seat with flag 16 has its role revealed to everyone, after the stage
                // switch, with the same picture, colours and badge used for the viewer's own seat.
                if (seatInfo.isSeatFlag(16) && seatRole == WolfRole.HUNTER) {
                    seatView.setLayerImage(4, seatView.getRoleImage(seatRole));
                    int[] rolePanelColor = seatView.getRoleColors(seatRole);
                    seatView.setSeatBgColor(rolePanelColor[0]);
                    seatView.setSeatStrokeColor(rolePanelColor[1]);
                    titleColor = seatView.getRoleTitleColor(seatRole);
                    seatView.setTitleTextColor(titleColor);
                    if (seatView.isRoleBadgeEnabled()) {
                        seatView.setLayerRes(128, seatView.getRoleBadgeRes(seatRole));
                    }
                }

                // Applies in every game stage, not only during the prophet turn: a seat already
                // checked (flag 7) keeps its result on layer 2048, chosen by flag 8. The check
                // marker on layer 512 is only added in WITCH_PROPHET_OP while the viewer has flag
                // 6 and is not dead; for a dead seat it also needs flag 9.
                if (selfRole == WolfRole.PROPHET) {
                    boolean alive = selfSeatInfo.isSeatFlag(6);
                    boolean checked = seatInfo.isSeatFlag(7);
                    boolean checkedKill = seatInfo.isSeatFlag(8);
                    boolean isTarget = seatInfo.isSeatFlag(9);
                    if (dead) {
                        if (checked) {
                            if (checkedKill) {
                                seatView.setLayerRes(2048, seatView.getCheckResultRes(false));
                            } else {
                                seatView.setLayerRes(2048, seatView.getCheckResultRes(true));
                            }
                        } else if (isTarget && stage == WolfGameStage.WITCH_PROPHET_OP && alive && !selfDead) {
                            seatView.setLayerRes(512, R.drawable.bq_chayan);
                        }
                    } else if (checked) {
                        if (checkedKill) {
                            seatView.setLayerRes(2048, seatView.getCheckResultRes(false));
                        } else {
                            seatView.setLayerRes(2048, seatView.getCheckResultRes(true));
                        }
                    } else if (stage == WolfGameStage.WITCH_PROPHET_OP && alive && !selfDead) {
                        seatView.setLayerRes(512, R.drawable.bq_chayan);
                    }
                }

                // Death overrides the seat number background chosen earlier, and layer 256 gets a
                // death badge picked by flag 17.
                if (dead) {
                    seatColor = R.drawable.xuhaodise_b;
                    seatView.setLayerRes(256, seatView.getDeadBadgeRes(seatInfo.isSeatFlag(17)));
                }
            }
        }
        seatView.setSeatTitle(title);
        seatView.clearLayer(16);
        // The seat number icon comes from the view's configs for this index; layer 16 is cleared
        // first so the icon is replaced.
        int seatNumRes = seatView.getConfigs().getSeatIcon(seatNo);
        seatView.setLayerRes(8, seatColor);
        seatView.setLayerRes(16, seatNumRes);
        // The owner icon is drawn only when ownerSeatNo is positive and equals the seat's uid.
        if (ownerSeatNo > 0 && seatInfo.getUid() == ownerSeatNo) {
            seatView.setLayerRes(32, R.drawable.icon2_fangzhu);
        }
        // All layer changes above only mark state, so one invalidate redraws the seat once.
        seatView.invalidate();
    }

    @Override
    public void onSeatAvatarReady(final int seatNo, final String avatarUrl) {
        if (seatNo < 0 || seatNo >= seatViews.length) {
            return;
        }
        // A width of zero means the announcement area has not been laid out yet, so the fly is
        // posted to run after layout; flyAvatarToSeat checks the width again and does nothing if
        // it is still zero.
        if (announcementLayout.getWidth() <= 0) {
            announcementLayout.post(new AvatarSeatRunnable(this, seatNo, avatarUrl));
        } else {
            flyAvatarToSeat(seatNo, avatarUrl);
        }
    }

    private void flyAvatarToSeat(final int seatNo, final String avatarUrl) {
        // The flying avatar is a square as wide as the announcement area, starting at that area's
        // top-left. The end point is shifted by half the width so the square lands centred on the
        // seat icon centre from getSeatCenter.
        int width = announcementLayout.getWidth();
        if (width > 0) {
            int[] start = new int[2];
            announcementLayout.getLocationOnScreen(start);
            start[1] -= getDelegateMode();
            ImageView imageView = new ImageView(getRootActivity());
            rootLayout.addView(imageView, width, width);
            imageView.setX(start[0]);
            imageView.setY(start[1]);
            ImageLoadHelper.displayThumbnail(avatarUrl, imageView, R.drawable.head_unkonw_r);
            int[] end = getSeatCenter(seatNo);
            end[0] -= width / 2;
            end[1] -= width / 2;
            AvatarFlyAnimation animation = new AvatarFlyAnimation(this, start, end, imageView);
            animation.start();
        }
    }

    @Override
    public void updateSeatCountdown(int seatNo, int resetSeatNo, long totalTime, long endTime) {
        if (resetSeatNo >= 0 && resetSeatNo < seatViews.length) {
            seatViews[resetSeatNo].resetAnimation();
        }
        if (seatNo >= 0 && seatNo < seatViews.length) {
            if (totalTime > 0 && endTime > System.currentTimeMillis()) {
                long timeLeft = endTime - System.currentTimeMillis();
                seatViews[seatNo].startAnimation(timeLeft, timeLeft * 1.0f / totalTime * 360f);
            } else {
                seatViews[seatNo].resetAnimation();
            }
        }
    }

    @Override
    public void setSeatSpeaking(int seatNo, boolean speaking) {
        if (seatNo < 0 || seatNo >= seatViews.length) {
            return;
        }
        WolfSeatView seatView = seatViews[seatNo];
        if (speaking) {
            // A seat whose bit is set and which already owns a view pair is already showing the
            // indicator, so the call returns without moving or restarting anything.
            if (BitUtil.getBit(seatFlagMask, seatNo) == 1 && seatFlagViews.get(seatNo) != null) {
                return;
            }
            ImageView[] flagViews = obtainSeatFlagViews(seatNo);
            boolean left = isLeftSeat(seatNo);
            Drawable micDrawable = CompatUtil.getDrawable(getRootActivity(),
                    left ? R.drawable.zuo : R.drawable.you);
            seatView.getLocationInWindow(locationBuffer);
            int[] offset = new int[2];
            seatView.getMicAnchor(left, offset);
            // Left seats put the mic icon to the left of the anchor (x minus the icon width) and
            // the wave further left; right seats put the mic at the anchor and the wave just
            // before it. Both icons are centred vertically on the anchor's y, which is shifted by
            // getDelegateMode() like the other window coordinates here.
            int flagX = left ? (locationBuffer[0] + offset[0] - micDrawable.getIntrinsicWidth()) :
                    (locationBuffer[0] + offset[0]);
            int centerY = locationBuffer[1] - getDelegateMode() + offset[1];
            int flagY = centerY - micDrawable.getIntrinsicHeight() / 2;
            flagViews[0].setX(flagX);
            flagViews[0].setY(flagY);
            flagViews[0].setImageDrawable(micDrawable);
            AnimationDrawable animationDrawable = (AnimationDrawable)
                    CompatUtil.getDrawable(getRootActivity(), R.drawable.wolf_seat_speaking_animation);
            flagViews[1].setX(left ? (flagX + micDrawable.getIntrinsicWidth()) :
                    (flagX - animationDrawable.getIntrinsicWidth()));
            flagViews[1].setY(centerY - animationDrawable.getIntrinsicHeight() / 2);
            flagViews[1].setImageDrawable(animationDrawable);
            animationDrawable.start();
        } else {
            // Stopping only clears the images and the seat's bit; the views stay in rootLayout and
            // the map, so obtainSeatFlagViews can hand them to the next speaking seat.
            ImageView[] flagViews = seatFlagViews.get(seatNo);
            if (flagViews != null) {
                Drawable drawable = flagViews[0].getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();
                }
                flagViews[0].setImageDrawable(null);
                flagViews[1].setImageDrawable(null);
                seatFlagMask = BitUtil.setBit(seatFlagMask, seatNo, 0);
            }
        }
    }

    private boolean isLeftSeat(int seatNo) {
        // With ten seats (10 + 1) / 2 is 5, so indexes 0 to 4 are left seats and 5 to 9 right
        // seats; an odd count would put the extra seat on the left.
        return seatNo < (seatViews.length + 1) / 2;
    }

    /**
     * Recycles a view pair before creating one. While the mask is still -1 no bit is clear, so the
     * first speaking seat always gets new views, and setting a bit in -1 leaves it at -1. After a
     * seat stops, its bit is 0; the next call finds that index, moves its pair to seatNo and sets
     * both bits. Example: seat 2 speaks and stops, then seat 7 speaks and takes seat 2's pair.
     */
    private ImageView[] obtainSeatFlagViews(int seatNo) {
        ImageView[] flagViews = null;
        if (seatFlagViews.size() > 0) {
            if (seatFlagMask != -1) {
                for (int i = 0; i < seatViews.length; i++) {
                    if (BitUtil.getBit(seatFlagMask, i) == 0) {
                        flagViews = seatFlagViews.get(i);
                        if (flagViews != null) {
                            seatFlagViews.remove(i);
                            seatFlagMask = BitUtil.setBit(seatFlagMask, i, 1);
                            seatFlagViews.put(seatNo, flagViews);
                            seatFlagMask = BitUtil.setBit(seatFlagMask, seatNo, 1);
                            break;
                        }
                    }
                }
            }
        }
        if (flagViews == null) {
            ImageView micView = new ImageView(getRootActivity());
            ImageView waveView = new ImageView(getRootActivity());
            rootLayout.addView(micView);
            rootLayout.addView(waveView);
            flagViews = new ImageView[]{micView, waveView};
            seatFlagViews.put(seatNo, flagViews);
            seatFlagMask = BitUtil.setBit(seatFlagMask, seatNo, 1);
        }
        return flagViews;
    }

    @Override
    public void showGiftAnimation(int fromSeatNo, int toSeatNo,
                                  String animationStyle, String effectCode, String headImageUrl) {
        int[] start;
        if (fromSeatNo < 0) {
            start = new int[2];
            roomObserveView.getLocationOnScreen(start);
            start[0] += roomObserveView.getWidth() / 2;
        } else {
            start = getSeatCenter(fromSeatNo);
        }
        start[0] -= DensityUtil.dp2px(60f) / 2;
        start[1] -= DensityUtil.dp2px(60f) / 2;
        int[] end = getSeatCenter(toSeatNo);
        int[] charm = new int[2];
        // For an out-of-range receiver, getSeatCenter and this block leave end and charm at zero,
        // so the animation targets the layout's top-left corner.
        if (toSeatNo >= 0 && toSeatNo < seatViews.length) {
            seatViews[toSeatNo].getLocationOnScreen(charm);
            charm[0] -= (DensityUtil.dp2px(60f) - seatViews[toSeatNo].getWidth()) / 2;
            charm[1] -= getDelegateMode();
        }
        end[0] -= DensityUtil.dp2px(60f) / 2;
        end[1] -= DensityUtil.dp2px(60f) / 2;

        GifImageView gifImageView = new GifImageView(getRootActivity());
        gifImageView.setLayoutParams(new RelativeLayout.LayoutParams(
                DensityUtil.dp2px(60f), DensityUtil.dp2px(60f)));
        ImageLoadHelper.displayHeadImage(headImageUrl, gifImageView, R.drawable.liwumorentu);
        rootLayout.addView(gifImageView);

        ("rotate".equals(animationStyle) ?
                new GiftRotateFlyer(gifImageView, start, end, charm, effectCode) :
                new GiftMoveFlyer(gifImageView, start, end, charm, effectCode)).start();
    }

    /**
     * Returns the seat icon centre: half the seat width across, and down by the configured icon
     * top margin plus half the icon size, after the getDelegateMode() shift. An out-of-range index
     * returns (0, 0).
     */
    private int[] getSeatCenter(int seatNo) {
        int[] location = new int[2];
        if (seatNo >= 0 && seatNo < seatViews.length) {
            WolfSeatView seatView = seatViews[seatNo];
            seatView.getLocationOnScreen(location);
            location[0] += seatView.getWidth() / 2;
            location[1] -= getDelegateMode();
            location[1] += seatView.getConfigs().iconTopMargin;
            location[1] += seatView.getConfigs().iconSize / 2;
        }
        return location;
    }

    @Override
    public void postBarrage(BarrageMessage Barrage) {
        barrageLayout.postBarrage(Barrage);
    }

    @Override
    public void updateChatList(List<ChatMessage> recordList) {
        chatAdapter.setItems(recordList);
    }

    @Override
    public void showPrepareState(boolean self) {
        // The prepare layout resets the announcement and background, then offers ready and leave
        // to a seated viewer or the sit-down button to everyone else.
        resetAnnouncement();
        setNormalBackground();
        hideAllActionButtons();
        if (self) {
            readyBtn.setVisibility(View.VISIBLE);
            leaveSeatBtn.setVisibility(View.VISIBLE);
        } else {
            onSeatBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDayScene() {
        setBackgroundRes(R.drawable.bg_day);
    }

    @Override
    public void showNightScene() {
        // Entering night always stops the viewer's speaking and resets the speak icon.
        setBackgroundRes(R.drawable.bg_night);
        resetSpeakState();
    }

    public void setNormalBackground() {
        setBackgroundRes(R.drawable.bg_normal);
    }

    @Override
    public void showRoleTurn(boolean self, int currentRoleCode) {
        // The operate sound plays when the current role code equals the wolf code; every other
        // code plays the start sound.
        if (currentRoleCode == WolfRole.WOLF.getCode()) {
            AssetSoundPlayer.getInstance().play(SOUND_WOLF_OPERATE);
        } else {
            AssetSoundPlayer.getInstance().play(SOUND_PATH_WOLF_START);
        }
        showNightScene();
        updateActionButtons(self);

    }

    @Override
    public void showWitchTurn() {
        AssetSoundPlayer.getInstance().play(SOUND_WITCH_START);
        showNightScene();
    }

    @Override
    public void showProphetTurn() {
        AssetSoundPlayer.getInstance().play(SOUND_PROPHET_START);
        showNightScene();
    }

    @Override
    public void updateActionPhase(boolean self) {
        updateActionButtons(self);
    }

    @Override
    public void showVotePhase(boolean self) {
        showDayScene();
        updateActionButtons(self);
        if (!self) {
            AssetSoundPlayer.getInstance().play(SOUND_PATH_VOTE);
            abstentionBtn.setVisibility(View.VISIBLE);
            resetSpeakState();
        }
    }

    @Override
    public void resetDayScene() {
        showDayScene();
    }

    public void showAnnouncement(String announce, boolean hasTimeLeft) {
        updateAnnouncement(0, 0, announce, 0, hasTimeLeft);
    }

    @Override
    public void showAnnouncementWithRound(int totalRound, int timeLeft, String announce, int dayRemark) {
        updateAnnouncement(totalRound, timeLeft, announce, dayRemark, true);
    }

    /**
     * Only one announcement countdown runs at a time, since any earlier timer is cancelled before
     * a new one starts. The timer lasts one second longer than timeLeft at one-second ticks:
     * timeLeft 30 gives 31000 ms. Round drawables are rebuilt into a fresh centred row, skipping
     * null entries, and an empty array just clears the area.
     */
    public void updateAnnouncement(int totalRound, int timeLeft, String announce, int dayRemark, boolean useAlphaAnimation) {
        Logger2.warn(tag, "onAnnouncementChange >>" + "currentRound:" + totalRound
                + "  timeLeft:" + timeLeft + " announce:" + announce);
        if (announceTimer != null) {
            announceTimer.cancel();
            announceTimer = null;
        }
        if (timeLeft > 0) {
            stateTimeLeftView.setVisibility(View.VISIBLE);
            announceTimer = new AnnounceCountDownTimer(this, timeLeft * 1000 + 1000, 1000L);
            announceTimer.start();
        } else {
            stateTimeLeftView.setVisibility(View.INVISIBLE);
        }
        Drawable[] drawables = TimeTextUtil.getRoundDrawables(getRootActivity(), totalRound, useAlphaAnimation);
        if (drawables.length > 0) {
            daytimeLayout.removeAllViews();
            LinearLayout container = new LinearLayout(getRootActivity());
            container.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null) {
                    ImageView child = new ImageView(getRootActivity());
                    child.setImageDrawable(drawables[i]);
                    container.addView(child);
                }
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.setLayoutParams(params);
            daytimeLayout.addView(container);
        } else {
            daytimeLayout.removeAllViews();
        }
        announceView.setText(announce);
        // The role configuration line shows only when dayRemark is positive; if no text is found
        // for it, the line stays visible with its previous text.
        if (dayRemark > 0) {
            roleConfigView.setVisibility(View.VISIBLE);
            String remarkText = TimeTextUtil.getRoleConfigText(dayRemark);
            if (!TextUtils.isEmpty(remarkText)) {
                roleConfigView.setText("[置顶]：游戏开始，本轮共有" + remarkText);
            }
        } else {
            roleConfigView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPrepareStage(boolean self) {
        hideAllActionButtons();
        cancelBtn.setVisibility(View.VISIBLE);
        showAnnouncement("游戏即将开始", true);
        if (self) {
            startBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAdjustPosture(boolean canStart) {
        hideAllActionButtons();
        readyBtn.setVisibility(View.VISIBLE);
        if (canStart) {
            // When canStart is true the start button is shown.
            startBtn.setVisibility(View.VISIBLE);
        }
        leaveSeatBtn.setVisibility(View.VISIBLE);
        showAnnouncement("请调整姿势准备游戏吧", false);
    }

    /**
     * Game start hides the speak and chat controls, leaves only barrage, and offers the sit-down
     * button when the game left PREPARE.
     */
    @Override
    public void showGameStage(WolfGameStage preState) {
        hideAllActionButtons();
        speakBtn.setVisibility(View.GONE);
        barrageBtn.setVisibility(View.VISIBLE);
        chatBtn.setVisibility(View.GONE);
        if (preState.equals(WolfGameStage.PREPARE)) {
            onSeatBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateGameStage(WolfGameStage currentState, boolean self, boolean isControl) {
        // Only the PREPARE state changes anything; the start button appears only when the viewer
        // is both self and controlling, and is hidden otherwise.
        if (currentState.equals(WolfGameStage.PREPARE)) {
            hideAllActionButtons();
            showSpeakControls();
            if (self) {
                cancelBtn.setVisibility(View.VISIBLE);
            } else {
                readyBtn.setVisibility(View.VISIBLE);
                leaveSeatBtn.setVisibility(View.VISIBLE);
            }
            if (isControl && self) {
                startBtn.setVisibility(View.VISIBLE);
            } else {
                startBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateSpeakState(boolean self, boolean isMuted) {
        hideAllActionButtons();
        showDayScene();
        // Unmuted speakers get the speak controls, plus the mute and cancel-mic buttons when self;
        // when muted the input bar stays but only barrage is shown.
        if (!isMuted) {
            showSpeakControls();
            if (self) {
                disableSpeakBtn.setVisibility(View.VISIBLE);
                cancelMicBtn.setVisibility(View.VISIBLE);
            }
        } else {
            inputLayout.setVisibility(View.VISIBLE);
            speakBtn.setVisibility(View.GONE);
            barrageBtn.setVisibility(View.VISIBLE);
            chatBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAbstentionButton() {
        abstentionBtn.setVisibility(View.GONE);
    }

    @Override
    public void resetAbstention() {
        abstentionBtn.setVisibility(View.GONE);
    }

    @Override
    public void playPrivilegeTask(EnterPrivilegeInfo taskInfo, boolean isShowEffect) {
        Logger2.info(tag, "mPrivilegeControl play task, time = " + System.currentTimeMillis() + ",info resUrl = " + taskInfo);
        // The task is stored before loading so listeners reading playTaskInfo see the one being
        // played. isShowEffect only changes visibility; the file loads either way.
        playTaskInfo = taskInfo;
        if (isShowEffect) {
            giftWebView.setVisibility(View.VISIBLE);
        } else {
            giftWebView.setVisibility(View.GONE);
        }
        giftWebView.loadLocalFile(taskInfo.getResUrl());
    }

    @Override
    public void showObserverCount(int count) {
        // Negative counts are ignored and leave the last shown count.
        if (count >= 0) {
            roomObserveView.setText(String.format("旁观 %d", count));
        }
    }

    public void resetAnnouncement() {
        announceView.setText("请调整姿势准备游戏吧");
        roleConfigView.setText("");
        stateTimeLeftView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setSpeakMode(int mode) {
        // Mode 1 shows the enable button; any other value shows the disable button.
        if (mode == 1) {
            disableSpeakBtn.setVisibility(View.GONE);
            enableSpeakBtn.setVisibility(View.VISIBLE);
        } else {
            disableSpeakBtn.setVisibility(View.VISIBLE);
            enableSpeakBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSelfRole(int role, int seatNo) {
        // Roles at or below zero hide the label, roles 1 to 5 show a background and role name with
        // the seat shown 1-based (seatNo 0 shows 1), and larger codes leave the label as it was.
        if (role <= 0) {
            selfRoleView.setVisibility(View.GONE);
        } else {
            if (role <= 5) {
                selfRoleView.setBackground(getRootActivity().getResources().getDrawable(TimeTextUtil.getRoleBackgroundRes(role)));
                selfRoleView.setText(String.format("我是%s / 位置%d", TimeTextUtil.getRoleName(role), seatNo + 1));
                selfRoleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Deliberately leaves speak, chat and barrage buttons and the input bar alone;
     * updateActionButtons and showSpeakControls set those, usually right after this call.
     */
    private void hideAllActionButtons() {
        abstentionBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        readyBtn.setVisibility(View.GONE);
        cancelMicBtn.setVisibility(View.GONE);
        disableSpeakBtn.setVisibility(View.GONE);
        enableSpeakBtn.setVisibility(View.GONE);
        leaveSeatBtn.setVisibility(View.GONE);
        onSeatBtn.setVisibility(View.GONE);
        startBtn.setVisibility(View.GONE);
    }

    private void setBackgroundRes(int resId) {
        getRootView().setBackground(getResources().getDrawable(resId));
    }

    @Override
    public void showRobRole(List<WolfRobRoleInfo> list, int timeLeft) {
        // The dialog is only shown while the activity is alive, since a fragment transaction on a
        // destroyed activity would fail. updateActionButtons(false) also hides the input bar while
        // roles are being chosen.
        if (!isDestroyed()) {
            WolfRobRoleDialogFragment fragment = WolfRobRoleDialogFragment.newInstance(getRootActivity(),
                    list, timeLeft);
            fragment.show(getRootActivity().getSupportFragmentManager(), "WolfRobRoleDialogFragment");
            updateActionButtons(false);
        }
    }

    /**
     * Night and action phases share one layout: no speak or chat button, barrage visible, and the
     * input bar kept in place but invisible unless self is true.
     */
    private void updateActionButtons(boolean self) {
        hideAllActionButtons();
        speakBtn.setVisibility(View.GONE);
        chatBtn.setVisibility(View.GONE);
        barrageBtn.setVisibility(View.VISIBLE);
        if (!self) {
            inputLayout.setVisibility(View.INVISIBLE);
        } else {
            inputLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showSpeakControls() {
        // Barrage becomes INVISIBLE rather than GONE so it still holds its slot in the bar.
        inputLayout.setVisibility(View.VISIBLE);
        speakBtn.setVisibility(View.VISIBLE);
        barrageBtn.setVisibility(View.INVISIBLE);
        chatBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRoleConfirm(int role, int countDownTime, int seatNo) {
        // The confirm dialog opens only for role codes above the AUDIENCE code and up to the
        // HUNTER code, and animates out from the viewer's seat centre.
        if (!isDestroyed() && role <= WolfRole.HUNTER.getCode() &&
                role > WolfRole.AUDIENCE.getCode()) {
            int[] from = getSeatCenter(seatNo);
            WolfRoleConfirmDialogFragment fragment = WolfRoleConfirmDialogFragment.newInstance(getRootActivity(),
                    role, countDownTime, from);
            fragment.show(getRootActivity().getSupportFragmentManager(), "WolfRoleConfirmDialogFragment");
        }
    }

    @Override
    public void showResult(int winTeam, List<WolfResultInfo> resultArrayList, int seatNo, int countDownTime) {
        // A null or empty list shows nothing at all. Win team 1 and 2 each set an image and sound;
        // other values keep whatever image was set before.
        if (resultArrayList == null || resultArrayList.size() == 0) return;
        resultLayout.setVisibility(View.VISIBLE);
        resultScoreLayout.setVisibility(View.VISIBLE);
        if (winTeam == 1) {
            resultImg.setBackgroundResource(R.drawable.pic_wolf_wolfwin);
            AssetSoundPlayer.getInstance().play(SOUND_PATH_WOLF_WIN);
        } else if (winTeam == 2) {
            resultImg.setBackgroundResource(R.drawable.pic_wolf_pepolewin);
            AssetSoundPlayer.getInstance().play(SOUND_PATH_CIVILIAN_WIN);
        }
        int cellLeft = DensityUtil.dp2px(53f);
        int cellTop = DensityUtil.dp2px(37f);
        DensityUtil.dp2px(3f);
        for (int i = 0; i < resultArrayList.size(); i++) {
            WolfResultInfo resultInfo = resultArrayList.get(i);
            // Result seat numbers are 1-based; seat numbers up to half of ten sit on the left with
            // a cellLeft margin, the rest on the right. The top margin lifts the seat position by
            // cellTop less half the icon height: with a position of 400, cellTop of 111 and an
            // icon 60 high, the cell top is 400 - (111 - 30) = 319.
            int[] locations = seatPositions[resultInfo.getSetNo() - 1];
            LinearLayout resultCell = new LinearLayout(getRootActivity());
            resultCell.setOrientation(LinearLayout.HORIZONTAL);
            ImageView resultImage = new ImageView(getRootActivity());
            Drawable drawable;
            if (resultInfo.getPoint() >= 0) {
                drawable = CompatUtil.getDrawable(getRootActivity(), R.drawable.icon_wolf_win);
            } else {
                drawable = CompatUtil.getDrawable(getRootActivity(), R.drawable.icon_wolf_lose);
            }
            if (drawable != null) {
                resultImage.setImageDrawable(drawable);
            }
            resultCell.addView(resultImage);
            RelativeLayout.LayoutParams cellParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int y = locations[1] - (cellTop - (drawable.getIntrinsicHeight() / 2));
            if (resultInfo.getSetNo() <= seatPositions.length / 2) {
                cellParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                cellParams.setMargins(cellLeft, y, 0, 0);
            } else {
                cellParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                cellParams.setMargins(0, y, 0, 0);
            }
            resultCell.setLayoutParams(cellParams);
            resultScoreLayout.addView(resultCell);

            // Only the viewer's own row (seatNo + 1 equals the result seat) fills the top detail;
            // a positive or zero point gets a plus sign, so 0 shows as "+0".
            if (seatNo + 1 == resultInfo.getSetNo()) {
                String score;
                if (resultInfo.getPoint() >= 0) {
                    score = "+" + resultInfo.getPoint();
                } else {
                    score = resultInfo.getPoint() + "";
                }
                String camp = TimeTextUtil.getRoleName(resultInfo.getRoleType());
                resultTopDetail.setText("积分 " + score + "  " + camp + "胜率 " + resultInfo.getName() + "%");

                List<ItemInfo> list = resultInfo.getPlayers();
                if (list != null && list.size() > 0) {
                    // Only the first three items fill the three reward slots; further items are
                    // read but not shown.
                    for (int j = 0; j < list.size(); j++) {
                        ItemInfo itemInfo = list.get(j);
                        if (j == 0) {
                            ImageLoadHelper.displayHeadImage(itemInfo.getLink(), rewardImage1, R.drawable.img__replace);
                            rewardNum1.setText("x" + itemInfo.getCount());
                        }
                        if (j == 1) {
                            ImageLoadHelper.displayHeadImage(itemInfo.getLink(), rewardImage2, R.drawable.img__replace);
                            rewardNum2.setText("x" + itemInfo.getCount());
                        }
                        if (j == 2) {
                            ImageLoadHelper.displayHeadImage(itemInfo.getLink(), rewardImage3, R.drawable.img__replace);
                            rewardNum3.setText("x" + itemInfo.getCount());
                        }
                    }
                }
            }
        }
        // The result countdown runs only for a positive time, after cancelling any earlier one; 5
        // seconds gives a 5000 ms timer ticking every 1000 ms.
        if (countDownTime > 0) {
            if (resultTimer != null) {
                resultTimer.cancel();
                resultTimer = null;
            }
            resultTimer = new ResultCountDownTimer(this, countDownTime * COUNTDOWN_INTERVAL,
                    COUNTDOWN_INTERVAL);
            resultTimer.start();
        }
    }

    @Override
    public void closeView() {
        // Both countdowns are cancelled before finishing so their ticks stop with the screen.
        if (announceTimer != null) {
            announceTimer.cancel();
            announceTimer = null;
        }
        if (resultTimer != null) {
            resultTimer.cancel();
            resultTimer = null;
        }
        finish();
    }

    private void showNextBroadcast() {
        boolean showMusicPanel = ServiceLocator2.get(MainApi.class).isMusicPanelShowing();
        int musicPanelHeight = getResources().getDimensionPixelSize(R.dimen.music_panel_height);
        // An empty queue ends the chain: the running flag is cleared and the background and flag
        // slide out. Otherwise the head item is built, measured at its natural size with
        // UNSPECIFIED specs, and scrolled.
        if (broadcastQueue.size() <= 0) {
            broadcastRunning = false;
            animateBroadcastBackground(false, 0, 0);
            animateBroadcastFlag(false, null, 0, 0);
        } else {
            broadcastRunning = true;
            final BroadcastInfo info = broadcastQueue.removeFirst();
            final View broadcastView = buildBroadcastView(info);
            broadcastView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int containerHeight = broadcastView.getMeasuredHeight();
            int containerWidth = broadcastView.getMeasuredWidth();
            final int screenWidth = broadcastView.getResources().getDisplayMetrics().widthPixels;
            int flagWidth = getResources().getDimensionPixelSize(R.dimen.room_broadcast_flag_view_width);
            int margin = flagWidth;
            // buildBroadcastView reuses the view already in the container, so it is only added the
            // first time.
            if (broadcastView.getParent() == null) {
                sunshineAnimateContainer.addView(broadcastView, ViewGroup.LayoutParams.WRAP_CONTENT, containerHeight);
            }
            // Broadcasts sit just under the title bar, moved down by the music panel height when
            // that panel is showing.
            int y = titleBar.getMeasuredHeight();
            if (showMusicPanel) {
                y += musicPanelHeight;
                int panelContainerHeight = containerHeight + musicPanelHeight;
            }
            final int marginTopBroadcast = y;
            broadcastView.setX(margin);
            broadcastView.setY(marginTopBroadcast);

            animateBroadcastBackground(true, marginTopBroadcast, containerHeight);
            animateBroadcastFlag(true, info, marginTopBroadcast, containerHeight);

            // The text scrolls linearly over 10 seconds from the right screen edge until its end
            // reaches the flag margin: with a screen 1080 wide, text 600 wide and margin 90, x
            // goes from 1080 to -510. The animator is tagged on the view so it can be found from
            // the view later.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(screenWidth, -containerWidth + margin);
            valueAnimator.setDuration(10000L);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new BroadcastFrameListener(this, margin, broadcastView));
            valueAnimator.addListener(new BroadcastEndListener(this, broadcastView, valueAnimator));
            broadcastView.setTag(R.id.room_view_attach_animator, valueAnimator);
            valueAnimator.start();
        }
    }

    private void animateBroadcastBackground(boolean show, final int containerY, final int containerHeight) {
        // Background and flag views are found by id in the shared container and reused across
        // broadcasts.
        View bgView = sunshineAnimateContainer.findViewById(R.id.room_broadcast_anim_view_background_id);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (show) {
            // A new background is inserted at index 0 so it draws under the text and flag,
            // starting one screen width to the left.
            if (bgView == null) {
                bgView = new View(getRootActivity());
                bgView.setId(R.id.room_broadcast_anim_view_background_id);
                bgView.setBackgroundColor(0x995D544D);
                bgView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, containerHeight));
                bgView.setX(-screenWidth);
                bgView.setY(containerY);
                sunshineAnimateContainer.addView(bgView, 0);
            } else {
                bgView.setY(containerY);
                int x = (int) bgView.getX();
                // A background already at x 0 is already shown, so no slide-in runs; one caught at
                // any other position is reset to the left edge before sliding in again.
                if (x == 0) {
                    return;
                } else if (x != -screenWidth) {
                    bgView.setX(-screenWidth);
                }
            }
            ValueAnimator valueAnimator =  ValueAnimator.ofInt(-screenWidth, 0);
            valueAnimator.setDuration(600L);
            valueAnimator.addUpdateListener(new BackgroundFrameListener(this, bgView));
            valueAnimator.addListener(new BackgroundEndListener(this, valueAnimator));
            valueAnimator.start();
        } else if (bgView != null) {
            // Hiding slides from wherever the background currently is, which also covers a
            // slide-in still running.
            int x = (int) bgView.getX();
            ValueAnimator valueAnimator = ValueAnimator.ofInt(x, -screenWidth);
            valueAnimator.setDuration(600L);
            valueAnimator.addUpdateListener(new BackgroundHideFrameListener(this, bgView));
            valueAnimator.addListener(new BackgroundHideEndListener(this, valueAnimator));
            valueAnimator.start();
        }
    }

    private void animateBroadcastFlag(boolean show, final BroadcastInfo info, final int containerY, final int containerHeight) {
        ImageView flagView = (ImageView) sunshineAnimateContainer.findViewById(R.id.room_broadcast_anim_view_flag_id);
        int flagWidth = getResources().getDimensionPixelSize(R.dimen.room_broadcast_flag_view_width);
        // Vertical padding centres a 24dp icon in the bar height: a bar of 28dp leaves 2dp above
        // and below.
        int paddingV = (containerHeight - DensityUtil.dp2px(24f)) / 2;
        ValueAnimator valueAnimator;
        if (show) {
            if (flagView == null) {
                flagView = new ImageView(getRootActivity());
                flagView.setPadding(DensityUtil.dp2px(12f), paddingV, DensityUtil.dp2px(6f), paddingV);
                flagView.setId(R.id.room_broadcast_anim_view_flag_id);
                flagView.setScaleType(ImageView.ScaleType.CENTER);
                flagView.setLayoutParams(new ViewGroup.LayoutParams(flagWidth, containerHeight));
                flagView.setX(-flagWidth);
                sunshineAnimateContainer.addView(flagView);
            }
            flagView.setY(containerY);
            int x = (int) flagView.getX();
            final int broadcastType = info.getMsgType();
            // If the flag is already out, it dips to -flagWidth and back over one second, and the
            // icon swap is posted for 500 ms, the halfway point when the flag is hidden. Otherwise
            // the icon is set from the message type and it slides in over 500 ms; types other than
            // 1, 2, 4 and 5 keep the current icon.
            if (x == 0) {
                valueAnimator =  ValueAnimator.ofInt(0, -flagWidth, 0);
                valueAnimator.setDuration(1000L);
                getHandler().postDelayed(new FlagDelayedShow(this, broadcastType, flagView), 500L);
            } else {
                switch (broadcastType) {
                    case 1:
                        flagView.setImageResource(R.drawable.icon1_lwgb);
                        break;
                    case 2:
                        flagView.setImageResource(R.drawable.icon1_dngb);
                        break;
                    case 4:
                        flagView.setImageResource(R.drawable.icon1_lbgb);
                        break;
                    case 5:
                        flagView.setImageResource(R.drawable.icon1_sgjbg);
                        break;
                    default:
                        break;
                }
                flagView.setX(-flagWidth);
                valueAnimator =  ValueAnimator.ofInt(-flagWidth, 0);
                valueAnimator.setDuration(500L);
            }
            valueAnimator.addUpdateListener(new FlagFrameListener(this, flagView));
            valueAnimator.addListener(new FlagEndListener(this, valueAnimator));
            valueAnimator.start();
        } else if (flagView != null) {
            int x = (int) flagView.getX();
            valueAnimator =  ValueAnimator.ofInt(x, -flagWidth);
            valueAnimator.setDuration(500L);
            valueAnimator.addUpdateListener(new FlagHideFrameListener(this, flagView));
            valueAnimator.addListener(new FlagHideEndListener(this, valueAnimator));
            valueAnimator.start();
        }
    }

    private View buildBroadcastView(final BroadcastInfo info) {
        // The same BroadcastMsgView is refilled for each broadcast; a null second part clears the
        // image, otherwise that part is used as the image URL.
        BroadcastMsgView msgView = (BroadcastMsgView) sunshineAnimateContainer.findViewById(R.id.room_broadcast_view_id);
        if (msgView == null) {
            msgView = new BroadcastMsgView(getRootActivity());
            msgView.setFixedHeight(DensityUtil.dp2px(28f));
            msgView.setId(R.id.room_broadcast_view_id);
        }
        CharSequence[] sequences = SpanTextHelper.buildGiftMessageParts(info);
        msgView.setFrontText(sequences[0]);
        if (sequences[1] == null) {
            msgView.setImageDrawable(null);
        } else {
            ImageLoadHelper.displayHeadImage(String.valueOf(sequences[1]),
                    msgView, R.drawable.liwumorentu);
        }
        msgView.setRearText(sequences[2]);
        // New text and images change the view's size, so a layout request follows before
        // showNextBroadcast measures it.
        msgView.requestLayout();
        return msgView;
    }

    @Override
    public void addBroadcast(BroadcastInfo broadcastInfo) {
        // Null broadcasts are dropped; a new item only starts the chain when nothing is running,
        // otherwise it waits for the running chain to reach it.
        if (broadcastInfo != null) {
            broadcastQueue.addLast(broadcastInfo);
            if (!broadcastRunning) {
                showNextBroadcast();
            }
        }
    }

    @Override
    public void updateSpeakButtons(boolean self, boolean canSpeak) {
        hideAllActionButtons();
        showSpeakControls();
        // The current speaker gets the full speak controls; for others canSpeak true hides the
        // speak button and leaves only barrage, while false keeps speak and chat visible.
        if (self) {
            speakBtn.setVisibility(View.VISIBLE);
            barrageBtn.setVisibility(View.INVISIBLE);
            chatBtn.setVisibility(View.VISIBLE);
            cancelMicBtn.setVisibility(View.VISIBLE);
            disableSpeakBtn.setVisibility(View.VISIBLE);
        } else {
            if (canSpeak) {
                speakBtn.setVisibility(View.GONE);
                barrageBtn.setVisibility(View.VISIBLE);
                chatBtn.setVisibility(View.GONE);
            } else {
                speakBtn.setVisibility(View.VISIBLE);
                barrageBtn.setVisibility(View.INVISIBLE);
                chatBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setStartVisible(boolean visible) {
        if (visible) {
            startBtn.setVisibility(View.VISIBLE);
        } else {
            startBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request 1000 takes the first picked image and opens
        // the crop screen; request 2000 reads the cropped file from the extra and starts a loading
        // indicator and upload, or shows a toast when no file came back.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000: {
                    List<ImageInfo> picLsit = ServiceLocator2.get(ImagePickerService.class).getSelectedImages();
                    if (picLsit == null || picLsit.size() <= 0) {
                        ToastDialogUtil.showToast("无法获取图片数据");
                        return;
                    }
                    String path = picLsit.get(0).getPath();
                    DifferenceHandler.getHandler(DifferenceActionModule.class).openCropImage(getRootActivity(), path);
                    break;
                }
                case 2000: {
                    File file = (File) data.getSerializableExtra("croped_img_file_path");
                    Logger2.debug(tag, "剪切之后的图片路径:" + file);
                    if (file != null) {
                        croppedImagePath = file.getAbsolutePath();
                        showLoading("");
                        gameController.uploadImage(croppedImagePath);
                    } else {
                        ToastDialogUtil.showToast("图片剪切失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seat info is reloaded on every resume, and the chat list is moved to its end so the
        // newest messages show.
        gameController.loadSeatInfo();
        listView.setSelection(chatAdapter.getCount());
        giftWebView.onResume();
    }

    @Override
    protected boolean isSliderEnabled() {
        // The swipe-to-close slider of the base activity is turned off for this screen.
        return false;
    }
}
