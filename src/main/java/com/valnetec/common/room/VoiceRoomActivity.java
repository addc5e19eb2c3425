/*
 * Runs the voice room screen. onCreate finishes at once when MainApi holds no room; otherwise it
 * builds the views and the head, creates the two message listeners, registers every event
 * listener, then loads messages, mic state and the online award. onResume and onPause start and
 * stop MainApi's sync, and onDestroy undoes the registrations only when the head exists. Listener
 * and callback classes built with this activity reach it through public fields and the static Of
 * bridges. Broadcast and loudspeaker messages each wait in a queue and show one at a time for five
 * seconds.
 */
package com.valnetec.common.room;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseKickActivity;
import com.valnetec.common.drawingboard.SkethPadRelative;
import com.valnetec.common.drawingboard.dialog.InviteDrawingActivtiy;
import com.valnetec.common.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.valnetec.common.rank.RankingListFragment;
import com.valnetec.common.redbag.SendRedbagActivity;
import com.valnetec.common.room.dialog.DisconnectExitFragment;
import com.valnetec.common.room.dialog.ExitRoomFragment;
import com.valnetec.common.room.dialog.LaunchGameFragment;
import com.valnetec.common.fruitMachine.FruitSurfaceView;
import com.valnetec.common.room.dialog.LuckyBagPopupWindow;
import com.valnetec.common.room.dialog.MultiMessageSelectFragment;
import com.valnetec.common.room.dialog.VoiceTeamRoomMenuPopup;
import com.valnetec.common.room.widget.MusicPanel;
import com.valnetec.common.rooms.head.GameRoomHeadView;
import com.valnetec.common.rooms.head.RadioRoomHeadView;
import com.valnetec.common.skill.SkillJinyanFragment;
import com.valnetec.common.ui.widget.ChatLoadingListView;
import com.valnetec.common.ui.widget.DeskLyricView;
import com.valnetec.common.ui.widget.FaceRelativeLayout;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.AdapterRefreshListener;
import unnamed.BossConditionDelayListener;
import unnamed.BossSummonListener;
import unnamed.BroadcastInfo;
import unnamed.ChatListAdapter;
import unnamed.ChatMessage;
import unnamed.ChatMessageAdapter;
import unnamed.DensityUtil;
import unnamed.DifferenceActionModule;
import unnamed.DifferenceHandler;
import unnamed.DrawingButtonClickListener;
import unnamed.DrawingStatusCallback;
import unnamed.EnergyBarListener;
import unnamed.EnterPrivilegeInfo;
import com.valnetec.common.room.widget.PlayGiftWebView;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FaceBackgroundListener;
import unnamed.FlowerTipListener;
import unnamed.FruitMachineManager;
import unnamed.FruitMachineOpenCallback;
import unnamed.GameRejectEventListener;
import unnamed.GameStartEventListener;
import unnamed.GiftInfo2;
import unnamed.ImageInfo;
import unnamed.ImagePickerService;
import unnamed.InputFocusListener;
import unnamed.ItemLabeled;
import unnamed.KickedFromMicListener;
import unnamed.LeaveMicClickListener;
import unnamed.Logger2;
import unnamed.MainApi;
import unnamed.MicDownCallback;
import unnamed.MicUpCallback;
import unnamed.MusicListAdapter;
import unnamed.MusicQueueChangeListener;
import unnamed.OnlineAwardCallback;
import unnamed.OnlineCountEventListener;
import unnamed.PanelSwitchUtil;
import unnamed.ParamFinishCallback;
import unnamed.PlayerListener;
import unnamed.PrivilegeEnterListener;
import unnamed.QueueRefreshListener;
import unnamed.RedPacketOverListener;
import unnamed.RedPacketVisibilityListener;
import unnamed.RewardListener;
import unnamed.RoomBaseListener;
import unnamed.RoomChatInputListener;
import unnamed.RoomCoverUploadCallback;
import unnamed.RoomExitListener;
import unnamed.RoomLoadListener;
import unnamed.RoomMessageListener;
import unnamed.RoomMonsterTitleListener;
import unnamed.RoomNotifyListener;
import unnamed.RoomRefreshListener3;
import unnamed.RoomResetListener;
import unnamed.RoomStatusListener;
import unnamed.RoomUpdateListener;
import unnamed.RoomViewBase;
import unnamed.SearchApi;
import unnamed.SeatInfo;
import unnamed.ServiceLocator2;
import unnamed.SkillService;
import unnamed.TipPopupWindow;
import unnamed.ToastDialogUtil;
import unnamed.ToastMessageListener;
import unnamed.UserManager;
import unnamed.VoiceRoomBadgeListener;
import unnamed.VoiceRoomInfo;
import unnamed.VoiceRoomReloadListener;
import unnamed.VoiceRoomClickHandler;
import unnamed.VoiceRoomRunnable;
import unnamed.VoiceRoomStateListener;
import unnamed.VoiceRoomStatusListener;
import unnamed.VoiceRoomUpdateListener;
import unnamed.VoiceRoomView;
import com.valnetec.common.room.widget.YearBannerView;

/**
 * The voice room screen of the plug-in build: the room head with its seats, the public message
 * list, the input bar (text, emoji, the "+" menu), the mic button, and the room's event driven
 * extras (broadcasts, boss fight, drawing game, gift bags, online award, music). It shows the room
 * MainApi.getSettings() holds; the room is joined before the screen starts (RoomJoinHelper2).
 * Subclasses change the head (createRoomHead), the head listener and add their own events.
 */
public class VoiceRoomActivity extends BaseKickActivity implements View.OnClickListener {

    private static final String TAG = "VoiceRoomActivity";

    // Views reached by the room's listener and callback classes.
    public RoomViewBase roomHeadView;
    public ViewGroup headContainer;
    public ViewGroup contentLayout;
    public FrameLayout animContainer;
    public ChatMessageAdapter messageAdapter;
    public ChatLoadingListView messageListView;
    public View hiddenView;
    public TextView hiddenTextView;
    public View lollyView;
    public View onlineView;
    public ImageView onlineImg;
    public TextView onlineTxt;
    public EditText inputEdit;
    public ImageView faceBtn;
    public View inputLayout;
    public View btnLayout;
    public View announcementView;
    public PopupWindow awardTipsWindow;
    public TipPopupWindow countDownTipsWindow;
    public TextView bossNameTime;
    public DeskLyricView deskLyricView;
    public View fruitMachineBtn;
    public ImageView zhuwanGameBtn;
    public View roseTopBtn;
    public View giftBagRab;
    public View grabGiftImg;
    public View waitClickGift;
    /**
     * While true, toggleMic sends no seat request. toggleMic sets it before each request and
     * nothing in this class clears it, so the handling of the request's result has to reset it
     * before the mic button works again.
     */
    public boolean isUpDownBusy;
    public MusicListAdapter musicListAdapter;
    public MusicPanel musicPanel;
    /**
     * Read once in onCreate; isOnSeat and isRoomLeader require it to be above 0, so an unknown
     * user never matches an empty seat.
     */
    public int myUid;
    public View privateChatTips;
    public ImageView roomPaintImg;
    public TextView roomPaintTxt;
    public SkethPadRelative sketchPad;
    /** The skills used in the room (26/battle.notify_battle) cross it here. */
    public com.valnetec.common.skill.SkillEffectLayout skillEffects;
    public View voiceRoomPaint;
    public View taskView;

    /**
     * Built through the overridable create methods just before registerEventListeners, so a
     * subclass can supply its own message listeners; the same objects must reach
     * unregisterEventListeners.
     */
    public EventListener newMessageListener;
    public EventListener messageListUpdatedListener;

    /**
     * The emoji panel under the input; PanelSwitchUtil ties it to the face button and the input,
     * and onKeyDown closes it on back.
     */
    private KPSwitchPanelFrameLayout panelLayout;
    private TextView micButton;
    private View sendButton;
    private View rightView;
    private View broadcastView;
    private TextView broadcastText;
    private View speakerView;
    private TextView speakerText;
    private YearBannerView yearBannerView;
    private TextView floatingText;
    private View bossEntry;
    private View fruitMachineView;

    /**
     * First-in, first-out queues: listeners append through getBroadcastQueueOf and
     * getSpeakerQueueOf, and playNextBroadcast and playNextSpeaker take from the front.
     */
    private final LinkedList<BroadcastInfo> broadcastQueue = new LinkedList<>();
    private final LinkedList<BroadcastInfo> speakerQueue = new LinkedList<>();
    /**
     * True from the moment a message is shown until the queue is found empty, including the
     * five-second wait before the next message.
     */
    private boolean broadcastRunning;
    private boolean speakerRunning;
    /**
     * While true, a newly shown broadcast keeps its bar hidden; the loudspeaker bar ignores it.
     */
    private boolean inputVisible;
    private boolean receivedTipShowing;
    /**
     * Starts on; switchSpeaker only records the value and shows a toast.
     */
    private boolean speakerOn = true;

    /**
     * Final, so the exact objects registered in registerEventListeners are the ones
     * unregisterEventListeners removes; each holds this activity until then.
     */
    private final EventListener roomNotifyListener = new RoomNotifyListener(this);
    private final EventListener roomExitListener = new RoomExitListener(this);
    private final EventListener roomResetListener = new RoomResetListener(this);
    private final EventListener lollyCountListener = new RoomLoadListener(this);
    private final EventListener awardTimeListener = new RoomUpdateListener(this);
    private final EventListener kickSeatListener = new KickedFromMicListener(this);
    private final EventListener roomTipListener = new ToastMessageListener(this);
    private final EventListener privilegeListener = new PrivilegeEnterListener(this);
    private final EventListener flowerTipListener = new FlowerTipListener(this);
    private final EventListener broadcastListener = new RoomMessageListener(this);
    private final EventListener energyBarAwardListener = new EnergyBarListener(this);
    private final EventListener giftBagGoneListener = new RedPacketOverListener(this);
    private final EventListener unreadListener = new RedPacketVisibilityListener(this);
    private final EventListener fruitRewardListener = new RewardListener(this);
    private final EventListener taskRewardListener = new OnlineCountEventListener(this);
    private final EventListener taskCountListener = new RoomRefreshListener3(this);
    private final EventListener quizListener = new RoomStatusListener(this);
    private final EventListener luckyBagListener = new VoiceRoomStateListener(this);
    private final EventListener vestMapListener = new AdapterRefreshListener(this);
    private final EventListener myVestListener = new QueueRefreshListener(this);
    private final EventListener bossOpenListener = new VoiceRoomStatusListener(this);
    private final EventListener bossClosedListener = new VoiceRoomBadgeListener(this);
    private final EventListener bossOverListener = new VoiceRoomReloadListener(this);
    private final EventListener bossHpListener = new VoiceRoomUpdateListener(this);
    private final EventListener bossSummonListener = new BossSummonListener(this);
    private final EventListener bossResultListener = new BossConditionDelayListener(this);
    private final EventListener bossAnnounceListener = new RoomMonsterTitleListener(this);
    private final EventListener drawingRejectListener = new GameRejectEventListener(this);
    private final EventListener drawingStartListener = new GameStartEventListener(this);
    /**
     * Added to SearchApi in initViews20 and removed in onDestroy, together with the music panel's
     * own player listener.
     */
    private final PlayerListener musicQueueListener = new MusicQueueChangeListener(this);
    /**
     * Posted on onlineView by refreshOnlineAward and removed from it in onDestroy, so no tick runs
     * after the screen is gone.
     */
    private final Runnable onlineAwardTick = new VoiceRoomRunnable(this);

    /**
     * Starts the room screen for the room MainApi holds; inside the plug-in proxy the target
     * class goes as extras, otherwise CLEAR_TOP brings back a running room screen.
     */
    public static void launchRoom(Context context) {
        // Inside the plug-in host the intent targets the proxy activity and names the plug-in
        // package and this class as extras, so the proxy loads this screen.
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", VoiceRoomActivity.class.getName());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, VoiceRoomActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Starting an activity from a non-activity context such as the application requires
            // NEW_TASK.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    // Static bridges for the listener and callback classes built with this activity.

    public static void finishRoomOf(VoiceRoomActivity activity) {
        activity.finish();
    }

    /**
     * Returns the same list that getSeatList takes from MainApi, so seat 0 is the host here as
     * well.
     */
    public static List<SeatInfo> getSeatListOf(VoiceRoomActivity activity) {
        return activity.getSeatList();
    }

    public static LinkedList<BroadcastInfo> getBroadcastQueueOf(VoiceRoomActivity activity) {
        return activity.broadcastQueue;
    }

    public static LinkedList<BroadcastInfo> getSpeakerQueueOf(VoiceRoomActivity activity) {
        return activity.speakerQueue;
    }

    public static boolean isBroadcastRunningOf(VoiceRoomActivity activity) {
        return activity.broadcastRunning;
    }

    public static boolean isSpeakerRunningOf(VoiceRoomActivity activity) {
        return activity.speakerRunning;
    }

    public static boolean isInputVisibleOf(VoiceRoomActivity activity) {
        return activity.inputVisible;
    }

    public static void setInputVisibleOf(VoiceRoomActivity activity, boolean visible) {
        activity.inputVisible = visible;
    }

    public static void playNextBroadcastOf(VoiceRoomActivity activity) {
        activity.playNextBroadcast();
    }

    public static void playNextSpeakerOf(VoiceRoomActivity activity) {
        activity.playNextSpeaker();
    }

    public static boolean isReceivedTipShowing(VoiceRoomActivity activity) {
        return activity.receivedTipShowing;
    }

    public static void setReceivedTipShowing(VoiceRoomActivity activity, boolean showing) {
        activity.receivedTipShowing = showing;
    }

    public static void prepareTipsWindow(VoiceRoomActivity activity) {
        activity.prepareTipsWindow();
    }

    public static void showCountDownTipsOf(VoiceRoomActivity activity) {
        activity.prepareTipsWindow();
    }

    public static void handleImageInfoOf(VoiceRoomActivity activity, ImageInfo image) {
        ServiceLocator2.get(MainApi.class).applyUser(image);
    }

    public static void sendRoomMessageOf(VoiceRoomActivity activity, String text) {
        activity.sendText(text);
    }

    /** Plays a member's enter-room privilege effect (the effect page of info.getResUrl()). */
    public static void showEnterEffectOf(VoiceRoomActivity activity, EnterPrivilegeInfo info) {
        // Looked up by id on each call; when the layout has no such view the effect is skipped
        // silently.
        PlayGiftWebView effectView = (PlayGiftWebView) activity.findViewById(R.id.play_gift_web_view);
        if (effectView != null) {
            effectView.setVisibility(View.VISIBLE);
            effectView.loadLocalFile(info.getResUrl());
        }
    }

    public static void checkRedBagGiftOf(VoiceRoomActivity activity) {
        activity.checkRedBagGift();
    }

    public static void refreshLollyCountOf(VoiceRoomActivity activity) {
        activity.refreshLollyCount();
    }

    public static void refreshOnlineAwardOf(VoiceRoomActivity activity) {
        activity.refreshOnlineAward();
    }

    public static void refreshRoomStateOf(VoiceRoomActivity activity) {
        activity.refreshRoomState();
    }

    public static void refreshTaskUnreadOf(VoiceRoomActivity activity) {
        activity.refreshTaskUnread();
    }

    public static void refreshHuodongOf(VoiceRoomActivity activity) {
        activity.refreshHuodong();
    }

    public static void refreshLuckyBagOf(VoiceRoomActivity activity) {
        activity.checkRedBagGift();
    }

    public static void refreshBossEntryOf(VoiceRoomActivity activity) {
        activity.refreshBossEntry();
    }

    public static void refreshBossStatusOf(VoiceRoomActivity activity) {
        activity.showBossMain();
    }

    public static void showDisconnectExitOf(VoiceRoomActivity activity) {
        activity.checkDisconnectExit();
    }

    public static void showFloatingTextOf(VoiceRoomActivity activity, String text) {
        activity.showFloatingText(text);
    }

    public static void showRoomBannerOf(VoiceRoomActivity activity, ItemLabeled banner, boolean animate) {
        activity.showRoomBanner(banner);
    }

    public static void showVowPoolGiftAnimOf(VoiceRoomActivity activity, GiftInfo2 gift, Bitmap icon) {
        activity.showVowPoolGiftAnim(gift, icon);
    }

    public static void showAddedMusicOptionsOf(VoiceRoomActivity activity) {
        new AddedMusicOptionFragment().show(activity.getSupportFragmentManager(), "AddedMusicOptionFragment");
    }

    public static void sendRoseGiftOf(VoiceRoomActivity activity) {
        activity.sendGiftToHost();
    }

    public static void showRightViewOf(VoiceRoomActivity activity) {
        activity.rightView.setVisibility(View.VISIBLE);
    }

    public static void hideRightViewOf(VoiceRoomActivity activity) {
        activity.rightView.setVisibility(View.GONE);
    }

    public static void showBroadcastViewsOf(VoiceRoomActivity activity) {
        // Each bar comes back only if its queue is still playing, so hiding and showing again
        // never revives a finished message.
        activity.broadcastView.setVisibility(activity.broadcastRunning ? View.VISIBLE : View.GONE);
        activity.speakerView.setVisibility(activity.speakerRunning ? View.VISIBLE : View.GONE);
    }

    public static void hideBroadcastViewsOf(VoiceRoomActivity activity) {
        // Only hides the bars; the queues keep running, and the shown text still changes every
        // five seconds behind them.
        activity.broadcastView.setVisibility(View.GONE);
        activity.speakerView.setVisibility(View.GONE);
    }

    public static void resetInputIconsOf(VoiceRoomActivity activity) {
        activity.faceBtn.setImageResource(R.drawable.face_bg);
    }

    public static void resumeFruitMachineOf(VoiceRoomActivity activity) {
        activity.fruitMachineBtn.setVisibility(View.VISIBLE);
    }

    /** The fruit machine opens on its round, which open_interface loads, and closes again. */
    public static void toggleFruitMachineViewOf(VoiceRoomActivity activity) {
        // The cast needs the layout's view to be a FruitSurfaceView. Its current visibility
        // decides the direction: a visible machine is hidden and its interface closed, and a
        // hidden one is shown and its interface opened with a callback holding the view.
        FruitSurfaceView view = (FruitSurfaceView) activity.fruitMachineView;
        if (view.getVisibility() == View.VISIBLE) {
            view.hide();
            ServiceLocator2.get(FruitMachineManager.class).closeInterface();
        } else {
            view.show();
            ServiceLocator2.get(FruitMachineManager.class).openInterface(new FruitMachineOpenCallback(view, activity));
        }
    }

    public static void toggleSpeakerLightOf(VoiceRoomActivity activity) {
        activity.speakerView.setVisibility(View.GONE);
    }

    /**
     * Quadratic Bezier with p2 as the control point, from p0 to p1: 0.5 with 0, 200 and control
     * 100 gives 100.
     */
    public static int quadBezierValue(float t, int p0, int p1, int p2) {
        // The int cast truncates toward zero: t 0.5 from 0 to 1 with control 0 gives 0.25,
        // returned as 0. t 0 returns p0 and t 1 returns p1.
        return (int) (Math.pow(1 - t, 2) * p0 + 2 * t * (1 - t) * p2 + t * t * p1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here leaves roomHeadView null, which is what makes onResume, onPause and
        // onDestroy skip their work for this instance.
        if (getRoomInfo() == null) {
            // Nothing to show when the room was left before the screen came up.
            Logger2.warn(TAG, "no current room, finish");
            finish();
            return;
        }
        myUid = ServiceLocator2.get(UserManager.class).getUid();
        // The order matters: views must exist before initRoomHead adds to headContainer, the
        // message listeners before registerEventListeners registers them, and messageAdapter
        // before refreshMessages fills it.
        setContentView(R.layout.fragment_voice_room);
        initViews20();
        initRoomHead();
        newMessageListener = createNewMessageListener();
        messageListUpdatedListener = createMessageListUpdatedListener();
        registerEventListeners();
        refreshMessages(true);
        refreshRoomState();
        refreshOnlineAward();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (roomHeadView == null) {
            return;
        }
        // State may have changed while the screen was away, so sync restarts, seats and mic text
        // are refreshed, a pending disconnect prompt is shown, and the list jumps to the newest
        // message.
        roomHeadView.onResume();
        ServiceLocator2.get(MainApi.class).startSync();
        refreshRoomState();
        checkDisconnectExit();
        messageListView.setSelectedPosition(messageAdapter.getCount());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (roomHeadView == null) {
            return;
        }
        // Sync runs only while the screen is in front; onResume starts it again.
        ServiceLocator2.get(MainApi.class).stopSync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the room picture chosen from the room menu's 房间头像 (ImageChooserClickListener), then cropped
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Picker result: the first selected image goes to cropping, and the crop's result
                // comes back under 2000 below.
                case 1000: {
                    List<ImageInfo> picList = ServiceLocator2.get(ImagePickerService.class).getSelectedImages();
                    // A null or empty selection ends here with a toast, so cropping is never
                    // started without a path.
                    if (picList == null || picList.size() <= 0) {
                        ToastDialogUtil.showToast("无法获取图片数据");
                        return;
                    }
                    DifferenceHandler.getHandler(DifferenceActionModule.class).openCropImage(getRootActivity(), picList.get(0).getPath());
                    break;
                }
                case 2000: {
                    // Crop result: the cropped image arrives as a File extra.
                    File file = (File) data.getSerializableExtra("croped_img_file_path");
                    if (file != null) {
                        // Loading is shown before the upload; the callback built with this
                        // activity receives the result of fetchNamePair.
                        showLoading("");
                        ServiceLocator2.get(MainApi.class).fetchNamePair(file.getAbsolutePath(), "房间头像", new RoomCoverUploadCallback(this, this));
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
    public void onDestroy() {
        // Only an instance that passed the room check registered listeners and added music
        // listeners, so only that one removes them; release runs either way.
        if (roomHeadView != null) {
            unregisterEventListeners();
            roomHeadView.onDestroy();
            onlineView.removeCallbacks(onlineAwardTick);
            ServiceLocator2.get(SearchApi.class).removeListener(musicQueueListener);
            ServiceLocator2.get(SearchApi.class).removeListener(musicPanel.getPlayerEventListener());
        }
        ServiceLocator2.release(this);
        super.onDestroy();
    }

    protected void initViews20() {
        contentLayout = (ViewGroup) findViewById(R.id.room_content_layout);
        headContainer = (ViewGroup) findViewById(R.id.room_head_container);
        animContainer = (FrameLayout) findViewById(R.id.room_anim_container);
        messageListView = (ChatLoadingListView) findViewById(R.id.room_message_list);
        messageListView.setCanRefresh(false);
        // Anonymous adapter: rows of the three bull-fight types come from a separate
        // ChatListAdapter, and every other row comes from the base adapter.
        messageAdapter = new ChatMessageAdapter(getHostActivity()) {
            // One shared adapter: each bull row replaces its single item and asks for position 0
            // with a null convertView, so those rows are built fresh and never reuse a recycled
            // view.
            final ChatListAdapter bullRows = new ChatListAdapter(getHostActivity());

            /** The bull fight's poker (35), expression (41) and result (42) rows, as ChatListAdapter shows them. */
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int type = getEntity(position).getMsgType();
                if (type != 35 && type != 41 && type != 42) {
                    return super.getView(position, convertView, parent);
                }
                bullRows.setItems(Collections.singletonList(getEntity(position)));
                return bullRows.getView(0, null, parent);
            }
        };
        messageListView.setAdapter(messageAdapter);

        inputLayout = findViewById(R.id.room_input_layout);
        btnLayout = findViewById(R.id.room_btn_layout);
        inputEdit = (EditText) findViewById(R.id.room_input_edit);
        // Tapping the already focused input fires no focus change, so onClick resets the emoji
        // icon itself.
        inputEdit.setOnClickListener(this);
        faceBtn = (ImageView) findViewById(R.id.room_face_btn);
        panelLayout = (KPSwitchPanelFrameLayout) findViewById(R.id.room_panel_layout);
        FaceRelativeLayout faceLayout = (FaceRelativeLayout) findViewById(R.id.room_face_layout);
        // Emoji chosen in the face panel are handled by RoomChatInputListener with this activity.
        faceLayout.setOnEmojiSelectedListener(new RoomChatInputListener(this));
        PanelSwitchUtil.attach(panelLayout, faceBtn, inputEdit, new InputFocusListener(this), 0);
        sendButton = findViewById(R.id.room_send_btn);
        sendButton.setOnClickListener(this);
        findViewById(R.id.room_more_btn).setOnClickListener(this);
        micButton = (TextView) findViewById(R.id.room_mic_btn);
        micButton.setOnClickListener(this);
        findViewById(R.id.room_menu_btn).setOnClickListener(this);
        findViewById(R.id.room_exit_btn).setOnClickListener(this);
        findViewById(R.id.room_rank).setOnClickListener(this);

        rightView = findViewById(R.id.room_right_view);
        lollyView = findViewById(R.id.room_lolly_view);
        onlineView = findViewById(R.id.room_online_view);
        onlineImg = (ImageView) findViewById(R.id.room_online_img);
        onlineTxt = (TextView) findViewById(R.id.room_online_txt);
        onlineView.setOnClickListener(this);
        taskView = findViewById(R.id.room_task_view);
        privateChatTips = findViewById(R.id.room_private_chat_tips);
        giftBagRab = findViewById(R.id.room_gift_bag);
        waitClickGift = findViewById(R.id.room_gift_bag_wait);
        grabGiftImg = findViewById(R.id.room_gift_bag_grab);
        announcementView = findViewById(R.id.room_announcement);
        bossEntry = findViewById(R.id.room_boss_entry);
        bossNameTime = (TextView) findViewById(R.id.room_boss_name_time);
        fruitMachineBtn = findViewById(R.id.room_fruit_machine_btn);
        fruitMachineBtn.setOnClickListener(new LeaveMicClickListener(this));
        fruitMachineView = findViewById(R.id.room_fruit_machine_view);
        zhuwanGameBtn = (ImageView) findViewById(R.id.room_game_btn);
        roseTopBtn = findViewById(R.id.room_rose_btn);
        roseTopBtn.setOnClickListener(this);
        voiceRoomPaint = findViewById(R.id.room_paint_layout);
        roomPaintImg = (ImageView) findViewById(R.id.room_paint_img);
        roomPaintTxt = (TextView) findViewById(R.id.room_paint_txt);
        sketchPad = (SkethPadRelative) findViewById(R.id.room_sketch_pad);
        skillEffects = (com.valnetec.common.skill.SkillEffectLayout) findViewById(R.id.room_skill_effects);
        // The drawing board reports its state changes to DrawingStatusCallback, and the paint
        // button opens the drawing game through DrawingButtonClickListener.
        sketchPad.setStateListener(new DrawingStatusCallback(this));
        voiceRoomPaint.setOnClickListener(new DrawingButtonClickListener(this));
        deskLyricView = (DeskLyricView) findViewById(R.id.room_desk_lyric);
        musicPanel = (MusicPanel) findViewById(R.id.room_music_panel);
        musicListAdapter = new MusicListAdapter(getHostActivity());
        musicPanel.setMusicListAdapter(musicListAdapter);
        musicPanel.setClickEventListener(new VoiceRoomClickHandler(this));
        // Paired with the removals in onDestroy, which run whenever roomHeadView was set after
        // this method.
        ServiceLocator2.get(SearchApi.class).addListener(musicQueueListener);
        ServiceLocator2.get(SearchApi.class).addListener(musicPanel.getPlayerEventListener());
        broadcastView = findViewById(R.id.room_broadcast_layout);
        broadcastText = (TextView) findViewById(R.id.room_broadcast_text);
        speakerView = findViewById(R.id.room_speaker_layout);
        speakerText = (TextView) findViewById(R.id.room_speaker_text);
        yearBannerView = (YearBannerView) findViewById(R.id.room_year_banner);
        floatingText = (TextView) findViewById(R.id.room_floating_text);
        hiddenView = findViewById(R.id.only_game_msg_layout);
        hiddenTextView = (TextView) findViewById(R.id.msg_select_text);
        zhuwanGameBtn.setOnClickListener(this);
        findViewById(R.id.room_lucky_bag).setOnClickListener(this);
        // The face button starts on its emoji icon; resetInputIconsOf and onKeyDown put back the
        // same icon.
        faceBtn.setImageResource(R.drawable.face_bg);
        inputEdit.setOnFocusChangeListener(new InputFocusWatcher(this));
        // Keeps the send button enabled only while the trimmed input has text.
        inputEdit.addTextChangedListener(new InputWatcher(this));
    }

    protected void initRoomHead() {
        // createRoomHead is overridable; whatever it returns must also be a View, since the cast
        // for addView would otherwise throw.
        roomHeadView = createRoomHead();
        headContainer.addView((View) roomHeadView);
        // The head gets the listener from createHeadListener, which subclasses can replace.
        roomHeadView.showRoomDialog(getHostActivity(), createHeadListener());
    }

    /**
     * Game rooms (kind 1) get the game head; radio and entertainment rooms the radio head.
     */
    protected RoomViewBase createRoomHead() {
        VoiceRoomInfo roomInfo = getRoomInfo();
        // A missing room or any kind other than 1 falls through to the radio head.
        if (roomInfo != null && roomInfo.getKind() == 1) {
            return new GameRoomHeadView(getHostActivity());
        }
        return new RadioRoomHeadView(getHostActivity());
    }

    protected RoomBaseListener createHeadListener() {
        return new ParamFinishCallback(this, null);
    }

    public EventListener createNewMessageListener() {
        // true: the listener treats each event as one new message; the other listener reloads the
        // whole list.
        return new RoomMessageRefresher(this, true);
    }

    public EventListener createMessageListUpdatedListener() {
        return new RoomMessageRefresher(this, false);
    }

    /**
     * Event names are matched as exact strings, so each name in this method has to stay identical
     * to its counterpart in unregisterEventListeners.
     */
    protected void registerEventListeners() {
        // Each register here has a matching unregister in unregisterEventListeners.
        EventManager events = EventManager.getInstance();
        // Skill effects register their own listener here and drop it in unregisterEventListeners.
        skillEffects.register();
        events.register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE", newMessageListener);
        events.register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VT_MESSAGE_LIST_UPDATED", messageListUpdatedListener);
        events.register("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", roomNotifyListener);
        events.register("com.valnetec.core.manager.event.TYPE_EXIT_VOICE_TEAM_ROOM", roomExitListener);
        events.register("com.valnetec.core.manager.event.TYPE_STATUS_UPDATED", roomResetListener);
        events.register("com.valnetec.core.manager.event.TYPE_ROOM_LOLLY_COUNT_UPDATE", lollyCountListener);
        events.register("com.valnetec.core.manager.event.TYPE_ROOM_AWARD_LEFTTIME_UPDATE", awardTimeListener);
        events.register("com.valnetec.core.manager.event.TYPE_VOICE_ROOM_KICKSEAT", kickSeatListener);
        events.register("com.valnetec.core.manager.event.TYPE_VOICE_TEAM_ROOM_TIP", roomTipListener);
        events.register("TYPE_NOTIFY_DISPLAY_ENTER_ROOM_PRIVILEGE.VoiceTeamEvent.com.coco.core.manager.event", privilegeListener);
        events.register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_ANCHOR_FLOWER_VEST", flowerTipListener);
        events.register("TYPE_NOTIFY_BROADCAST_MESSAGE..VoiceTeamEvent.com.coco.core.manager.event", broadcastListener);
        events.register("com.valnetec.core.manager.event.TYPE_NOTIFY_ENERGY_BAR_AWARD", energyBarAwardListener);
        events.register("com.valnetec.core.manager.event.TYPE_NOTIFY_GIFT_BAG_DISAPPEAR", giftBagGoneListener);
        events.register("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE", unreadListener);
        events.register("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_NOTIFY_USER_REWARD", fruitRewardListener);
        events.register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_REWARD_NOTIFY", taskRewardListener);
        events.register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", taskCountListener);
        events.register("com.valnetec.core.manager.event.TYPE_ROOM_ENTER_QUIZ_UPDATE", quizListener);
        events.register("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_LUCKY_BAG_CONFIG", luckyBagListener);
        events.register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VEST_MAP_UPDATE", vestMapListener);
        events.register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_VEST_KEY_UPDATE", myVestListener);
        events.register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_OPEN", bossOpenListener);
        events.register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_GAME_CLOSED", bossClosedListener);
        events.register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_OVER", bossOverListener);
        events.register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_HP_UPDATE", bossHpListener);
        events.register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_SUMMON_SUCCESS", bossSummonListener);
        events.register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_FIGHT_RESULT", bossResultListener);
        events.register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_ANNOUCE", bossAnnounceListener);
        events.register("com.valnetec.core.manager.event.TYPE_REJECT_REQUEST", drawingRejectListener);
        events.register("com.valnetec.core.manager.event.TYPE_BEGIN_DRAWING", drawingStartListener);
    }

    /**
     * Mirrors registerEventListeners name for name; a listener missing here would keep this
     * activity reachable from EventManager after it is destroyed.
     */
    protected void unregisterEventListeners() {
        EventManager events = EventManager.getInstance();
        skillEffects.unregister();
        events.unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE", newMessageListener);
        events.unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VT_MESSAGE_LIST_UPDATED", messageListUpdatedListener);
        events.unregister("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", roomNotifyListener);
        events.unregister("com.valnetec.core.manager.event.TYPE_EXIT_VOICE_TEAM_ROOM", roomExitListener);
        events.unregister("com.valnetec.core.manager.event.TYPE_STATUS_UPDATED", roomResetListener);
        events.unregister("com.valnetec.core.manager.event.TYPE_ROOM_LOLLY_COUNT_UPDATE", lollyCountListener);
        events.unregister("com.valnetec.core.manager.event.TYPE_ROOM_AWARD_LEFTTIME_UPDATE", awardTimeListener);
        events.unregister("com.valnetec.core.manager.event.TYPE_VOICE_ROOM_KICKSEAT", kickSeatListener);
        events.unregister("com.valnetec.core.manager.event.TYPE_VOICE_TEAM_ROOM_TIP", roomTipListener);
        events.unregister("TYPE_NOTIFY_DISPLAY_ENTER_ROOM_PRIVILEGE.VoiceTeamEvent.com.coco.core.manager.event", privilegeListener);
        events.unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_ANCHOR_FLOWER_VEST", flowerTipListener);
        events.unregister("TYPE_NOTIFY_BROADCAST_MESSAGE..VoiceTeamEvent.com.coco.core.manager.event", broadcastListener);
        events.unregister("com.valnetec.core.manager.event.TYPE_NOTIFY_ENERGY_BAR_AWARD", energyBarAwardListener);
        events.unregister("com.valnetec.core.manager.event.TYPE_NOTIFY_GIFT_BAG_DISAPPEAR", giftBagGoneListener);
        events.unregister("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE", unreadListener);
        events.unregister("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_NOTIFY_USER_REWARD", fruitRewardListener);
        events.unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_REWARD_NOTIFY", taskRewardListener);
        events.unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", taskCountListener);
        events.unregister("com.valnetec.core.manager.event.TYPE_ROOM_ENTER_QUIZ_UPDATE", quizListener);
        events.unregister("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_LUCKY_BAG_CONFIG", luckyBagListener);
        events.unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VEST_MAP_UPDATE", vestMapListener);
        events.unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_VEST_KEY_UPDATE", myVestListener);
        events.unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_OPEN", bossOpenListener);
        events.unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_GAME_CLOSED", bossClosedListener);
        events.unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_OVER", bossOverListener);
        events.unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_HP_UPDATE", bossHpListener);
        events.unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_SUMMON_SUCCESS", bossSummonListener);
        events.unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_FIGHT_RESULT", bossResultListener);
        events.unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_ANNOUCE", bossAnnounceListener);
        events.unregister("com.valnetec.core.manager.event.TYPE_REJECT_REQUEST", drawingRejectListener);
        events.unregister("com.valnetec.core.manager.event.TYPE_BEGIN_DRAWING", drawingStartListener);
    }

    public VoiceRoomInfo getRoomInfo() {
        // Read from MainApi on every call, so the values always reflect the room it currently
        // holds, including null once the room is left.
        return ServiceLocator2.get(MainApi.class).getSettings();
    }

    protected List<SeatInfo> getSeatList() {
        return ServiceLocator2.get(MainApi.class).getBannerList();
    }

    /**
     * True while the head is the seat view of a voice room (the radio and bull heads are).
     */
    public boolean isVoiceRoom() {
        return roomHeadView instanceof VoiceRoomView;
    }

    /**
     * The host sits on seat 0; an empty host seat means no one leads the room.
     */
    public boolean isRoomLeader() {
        List<SeatInfo> seats = getSeatList();
        // A null list, an empty list or a null first entry gives 0, and 0 never counts as a leader
        // because of the hostUid > 0 test.
        int hostUid = seats != null && !seats.isEmpty() && seats.get(0) != null ? seats.get(0).uid : 0;
        return hostUid > 0 && hostUid == myUid;
    }

    /**
     * Always false in this class.
     */
    public boolean isTaskWebAllowed() {
        return false;
    }

    /**
     * All three return getHostActivity(), the same object that builds the adapters and head views
     * in this class.
     */
    public FragmentActivity getActivity() {
        return getHostActivity();
    }

    public Context getContext() {
        return getHostActivity();
    }

    public Context getProxyContext() {
        return getHostActivity();
    }

    /**
     * Reloads the room's messages into the list; on the first load the list is scrolled to the
     * newest message.
     */
    public void refreshMessages(boolean scrollToEnd) {
        List<ChatMessage> messages = ServiceLocator2.get(MainApi.class).getChatMessages();
        // The whole list is replaced on every call; nothing is merged.
        messageAdapter.setData(messages);
        if (scrollToEnd) {
            messageListView.setSelectedPosition(messageAdapter.getCount());
        }
    }

    /**
     * A new message was added to the room's list: the list is redrawn and follows the newest
     * message when it was already at the bottom.
     */
    public void addMessage(ChatMessage message) {
        // Measured before the reload, since the count grows afterwards. With 20 messages and row
        // 19 visible the list is at the end and follows to the new one; scrolled up to row 10, it
        // stays put.
        boolean atEnd = messageListView.getLastVisiblePosition() >= messageAdapter.getCount() - 1;
        refreshMessages(false);
        if (atEnd) {
            messageListView.setSelectedPosition(messageAdapter.getCount());
        }
    }

    /**
     * Mic button and title follow the room: "下麦" while seated, "上麦" otherwise.
     */
    public void refreshRoomState() {
        if (roomHeadView == null) {
            return;
        }
        VoiceRoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // Recomputed from the seat list on each refresh, so the text stays correct after seat
        // changes arrive by event.
        micButton.setText(isOnSeat() ? "下麦" : "上麦");
        // Seats are pushed to the head only when MainApi has a seat list.
        if (roomHeadView instanceof View && getSeatList() != null) {
            roomHeadView.updateSeats(roomInfo, getSeatList());
        }
    }

    private boolean isOnSeat() {
        List<SeatInfo> seats = getSeatList();
        if (seats != null) {
            for (SeatInfo seat : seats) {
                // myUid > 0 keeps an empty seat with uid 0 from matching while the user's uid is
                // 0.
                if (seat != null && seat.uid == myUid && myUid > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Connection statuses 3, 4 and 5 (lost, kicked, closed) offer to leave the room.
     */
    private void checkDisconnectExit() {
        int status = ServiceLocator2.get(MainApi.class).getVersionCode();
        // The tag check keeps a second dialog from opening when onResume and an event both call
        // this while one is already showing.
        if ((status == 3 || status == 4 || status == 5) && getSupportFragmentManager().findFragmentByTag("DisconnectExitFragment") == null) {
            DisconnectExitFragment.newInstance().show(getSupportFragmentManager(), "DisconnectExitFragment");
        }
    }

    /**
     * Sends the text as a room message; empty text is not sent.
     */
    protected void sendText(String text) {
        if (!TextUtils.isEmpty(text)) {
            ServiceLocator2.get(MainApi.class).setName(text);
        }
    }

    private void sendInput() {
        String text = inputEdit.getText().toString();
        // Whitespace-only input is refused, but non-empty input is sent untrimmed, spaces
        // included.
        if (TextUtils.isEmpty(text.trim())) {
            ToastDialogUtil.showToast("请输入内容");
            return;
        }
        // 禁言 (buffer 2) in a radio room: its notice instead of the text
        VoiceRoomInfo roomInfo = getRoomInfo();
        // Only radio rooms (kind 0) check the skill in the room's rid; the text stays in the box,
        // so it can be sent once the skill ends.
        if (roomInfo != null && roomInfo.getKind() == 0 && ServiceLocator2.get(SkillService.class).findSkill(2, roomInfo.getRid()) != null) {
            SkillJinyanFragment.newInstance().show(getSupportFragmentManager(), "SkillJinyanFragment");
            return;
        }
        sendText(text);
        // The box is cleared only after the send call, and the list then jumps to the newest
        // message.
        inputEdit.setText("");
        messageListView.setSelectedPosition(messageAdapter.getCount());
    }

    /**
     * Joins a free seat, or leaves the seat when already on one; one request at a time.
     */
    private void toggleMic() {
        // Taps during a pending request are dropped, so the mic request cannot be sent twice.
        if (isUpDownBusy) {
            return;
        }
        VoiceRoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // 禁言 (buffer 2): its notice instead of a seat
        if (!isOnSeat() && ServiceLocator2.get(SkillService.class).findSkill(2, roomInfo.getRid()) != null) {
            SkillJinyanFragment.newInstance().show(getSupportFragmentManager(), "SkillJinyanFragment");
            return;
        }
        // Set before the request so that any tap arriving from here on is dropped.
        isUpDownBusy = true;
        showLoading("");
        // On a seat the request leaves it; off a seat the request asks for one. Each request gets
        // its own callback with this activity.
        if (isOnSeat()) {
            ServiceLocator2.get(MainApi.class).deleteNamedDetails(roomInfo.getRid(), new MicDownCallback(this, this));
        } else {
            ServiceLocator2.get(MainApi.class).fetchNamed(roomInfo.getRid(), -1, new MicUpCallback(this, this));
        }
    }

    private void showRoomMenu() {
        List<SeatInfo> seats = getSeatList();
        Bundle args = new Bundle();
        // -1 is passed when no host is known, unlike isRoomLeader, which uses 0 for the same case.
        args.putInt("roomLeaderUid", seats != null && !seats.isEmpty() && seats.get(0) != null ? seats.get(0).uid : -1);
        VoiceTeamRoomMenuPopup popup = new VoiceTeamRoomMenuPopup();
        popup.setArguments(args);
        popup.show(getSupportFragmentManager(), "VoiceTeamRoomMenuPopup");
    }

    protected void refreshLollyCount() {
        // Shown only in radio rooms (kind 0); no room hides it.
        lollyView.setVisibility(getRoomInfo() != null && getRoomInfo().getKind() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The online award counts down once a second; 0 seconds left means it can be taken.
     */
    protected void refreshOnlineAward() {
        if (onlineView == null) {
            return;
        }
        MainApi api = ServiceLocator2.get(MainApi.class);
        // In trial mode the entry is hidden and no tick is posted, so the countdown stops.
        if (api.isTrial()) {
            onlineView.setVisibility(View.GONE);
            return;
        }
        onlineView.setVisibility(View.VISIBLE);
        // Seconds left, formatted as minutes and seconds: 125 gives "02:05"; minutes are not
        // folded into hours, so 3725 gives "62:05".
        long left = api.getInstallTime();
        if (left <= 0) {
            onlineTxt.setText("可领取");
        } else {
            onlineTxt.setText(String.format("%02d:%02d", left / 60, left % 60));
        }
        // Removing before posting leaves at most one pending tick, however often this method is
        // called.
        onlineView.removeCallbacks(onlineAwardTick);
        onlineView.postDelayed(onlineAwardTick, 1000);
    }

    private void requestOnlineAward() {
        showLoading("");
        ServiceLocator2.get(MainApi.class).fetchEntries(new OnlineAwardCallback(this, this));
    }

    protected void refreshTaskUnread() {
        taskView.setVisibility(View.VISIBLE);
    }

    protected void refreshHuodong() {
        // The announcement entry shows only when the room has a non-empty description.
        announcementView.setVisibility(TextUtils.isEmpty(getRoomInfo().getDesc()) ? View.GONE : View.VISIBLE);
    }

    protected void checkRedBagGift() {
        giftBagRab.setVisibility(View.GONE);
    }

    protected void refreshBossEntry() {
        bossEntry.setVisibility(View.GONE);
    }

    public void showBossMain() {
        bossEntry.setVisibility(View.VISIBLE);
    }

    public void showBossGrabBox() {
        bossEntry.setVisibility(View.VISIBLE);
    }

    public void scheduleBossRefresh() {
        // Posted on the activity's handler for one second later; BossEntryRefresh checks that the
        // activity still exists before touching views.
        getHandler().postDelayed(new BossEntryRefresh(this), 1000);
    }

    private void prepareTipsWindow() {
        // Created once on first need and reused afterwards.
        if (countDownTipsWindow == null) {
            countDownTipsWindow = new TipPopupWindow(getHostActivity());
        }
    }

    private void playNextBroadcast() {
        // Each message shown posts the next call after 5000 ms, so the queue drains at one message
        // every five seconds until it is empty, which clears broadcastRunning and hides the bar.
        // Calling this while a chain is already running starts a second one, which
        // isBroadcastRunningOf lets callers avoid.
        BroadcastInfo message = broadcastQueue.pollFirst();
        if (message == null) {
            broadcastRunning = false;
            broadcastView.setVisibility(View.GONE);
            return;
        }
        broadcastRunning = true;
        broadcastText.setText(message.getMessage());
        // The message still takes its five seconds while the input is shown, only hidden;
        // showBroadcastViewsOf makes the bar visible again.
        broadcastView.setVisibility(inputVisible ? View.GONE : View.VISIBLE);
        broadcastView.postDelayed(new BroadcastNext(this, false), 5000);
    }

    private void playNextSpeaker() {
        // Same chain as playNextBroadcast with its own queue and flag, except that the bar is
        // shown even while the input is open.
        BroadcastInfo message = speakerQueue.pollFirst();
        if (message == null) {
            speakerRunning = false;
            speakerView.setVisibility(View.GONE);
            return;
        }
        speakerRunning = true;
        speakerText.setText(message.getMessage());
        speakerView.setVisibility(View.VISIBLE);
        speakerView.postDelayed(new BroadcastNext(this, true), 5000);
    }

    private void showFloatingText(String text) {
        floatingText.setText(text);
        floatingText.setVisibility(View.VISIBLE);
        // Alpha is reset to 1 first, since the previous fade left the view at 0; the view stays
        // VISIBLE at alpha 0 after the 1.5-second fade.
        floatingText.setAlpha(1f);
        floatingText.animate().alpha(0f).setDuration(1500).start();
    }

    private void showRoomBanner(ItemLabeled banner) {
        yearBannerView.showBanner(banner);
    }

    /**
     * The vow pool animation belongs to the bull fight room; other rooms show nothing.
     */
    protected void showVowPoolGiftAnim(GiftInfo2 gift, Bitmap icon) {
    }

    private void sendGiftToHost() {
        List<SeatInfo> seats = getSeatList();
        // The gift goes to seat 0. An empty or missing host seat, or the user being the host, ends
        // with a toast instead of the buy dialog.
        SeatInfo host = seats != null && !seats.isEmpty() ? seats.get(0) : null;
        if (host == null || host.uid <= 0) {
            ToastDialogUtil.showToast("主播位置为空，暂时不能赠送~");
        } else if (host.uid == myUid) {
            ToastDialogUtil.showToast("你是主播，不能赠送礼物给自己哦~");
        } else {
            ToastDialogUtil.showGiftBuyDialog(host.headImg, this, host.uid, host.nickName);
        }
    }

    /**
     * The send button is active only while there is text to send.
     */
    public void updateSendButtonStyle() {
        // Whitespace-only input keeps the button disabled, matching the check in sendInput.
        sendButton.setEnabled(inputEdit.getText().toString().trim().length() > 0);
    }

    public void setPlayGiftWebMode() {
        hideBroadcastViewsOf(this);
    }

    /**
     * The drawing game (你画我猜) is started from a seat: its invite screen opens for this user.
     */
    public void launchGuessGame() {
        // Only a user on a seat can start the game; anyone else gets a toast.
        if (isOnSeat()) {
            InviteDrawingActivtiy.start(this, myUid);
        } else {
            ToastDialogUtil.showToast("你画我猜需要在麦上才能发起");
        }
    }

    public void sendImage() {
        com.valnetec.common.photo.ImageChooserActivity.launch(this, "muti", true);
    }

    /** A red bag to the room (send type 2). */
    public void sendRedPacket() {
        SendRedbagActivity.start(this, 2, getRoomInfo().getRoomId());
    }

    /** The lucky bag (福袋) entry: its menu of send, grab and my bags opens at the entry. */
    private void showLuckyBagMenu(View entry) {
        // The screen position of the entry's top-left corner is passed as "x" and "y", so the
        // popup can place itself at the entry.
        int[] location = new int[2];
        entry.getLocationOnScreen(location);
        Bundle args = new Bundle();
        args.putInt("x", location[0]);
        args.putInt("y", location[1]);
        LuckyBagPopupWindow menu = new LuckyBagPopupWindow();
        menu.setArguments(args);
        menu.show(getSupportFragmentManager(), "LuckyBagPopupWindow");
    }

    /**
     * Throws a dice: a random value from 1 to 6 is sent as a type 27 message.
     */
    public void sendShaiZi(View view) {
        // nextInt(6) gives 0 to 5, so adding 1 gives 1 to 6.
        int value = new java.util.Random().nextInt(6) + 1;
        ServiceLocator2.get(MainApi.class).setNameCount(String.valueOf(value), 27);
    }

    public void sendInviteNotify(View view) {
        VoiceRoomInfo roomInfo = getRoomInfo();
        com.valnetec.common.room.dialog.InviteFollowerFragment.newInstance(roomInfo.getNickName(), roomInfo.getRid())
                .show(getSupportFragmentManager(), "InviteFollowerFragment");
    }

    public void showPermissionDenied() {
        ToastDialogUtil.showToast("只有房主和管理员才能修改公告");
    }

    public void switchSpeaker(boolean on, boolean showToast) {
        // Only the flag is stored; this method does not switch any audio output.
        speakerOn = on;
        if (showToast) {
            ToastDialogUtil.showToast(on ? "已打开扬声器" : "已关闭扬声器");
        }
    }

    public void switchSpeakerQuietly(boolean on) {
        switchSpeaker(on, false);
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is matched by id against the views registered in initViews20.
        int id = v.getId();
        if (id == R.id.room_send_btn) {
            sendInput();
        } else if (id == R.id.room_mic_btn) {
            toggleMic();
        } else if (id == R.id.room_more_btn) {
            MultiMessageSelectFragment.newInstance().show(getSupportFragmentManager(), "MultiMessageSelectFragment");
        } else if (id == R.id.room_menu_btn) {
            showRoomMenu();
        } else if (id == R.id.room_exit_btn) {
            ExitRoomFragment.newInstance().show(getSupportFragmentManager(), "ExitRoomFragment");
        } else if (id == R.id.room_online_view) {
            requestOnlineAward();
        } else if (id == R.id.room_game_btn) {
            LaunchGameFragment.newInstance().show(getSupportFragmentManager(), "LaunchGameFragment");
        } else if (id == R.id.room_lucky_bag) {
            showLuckyBagMenu(v);
        } else if (id == R.id.room_rose_btn) {
            sendGiftToHost();
        } else if (id == R.id.room_rank) {
            RankingListFragment ranks = RankingListFragment.newInstance(getRoomInfo().getRid());
            Bundle args = new Bundle();
            // The ranking dialog gets a top offset of 200 dp, converted to pixels for the screen.
            args.putInt("top", DensityUtil.dp2px(200));
            ranks.setArguments(args);
            ranks.show(getSupportFragmentManager(), "RankingListFragment");
        } else if (id == R.id.room_input_edit) {
            // Same handling as InputFocusWatcher, so tapping an input that already has focus also
            // resets the emoji icon.
            new FaceBackgroundListener(this).onFocusChanged(true);
        }
    }

    /**
     * Back first closes an open emoji panel; otherwise the screen goes back while the user stays
     * in the room (the exit button leaves it).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while the panel is visible; in every other case back goes to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && panelLayout != null && panelLayout.getVisibility() == View.VISIBLE) {
            PanelSwitchUtil.hidePanelAndKeyboard(panelLayout);
            resetInputIconsOf(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * New and updated room messages: a new message goes through addMessage, a list update
     * reloads the list.
     */
    static final class RoomMessageRefresher implements EventListener {
        final VoiceRoomActivity activity;
        final boolean single;

        RoomMessageRefresher(VoiceRoomActivity activity, boolean single) {
            this.activity = activity;
            this.single = single;
        }

        @Override
        public void onEvent(String type, Object data) {
            // Only the single-message listener with a MessageEvent takes the addMessage path; any
            // other data falls back to a full reload without scrolling.
            if (single && data instanceof unnamed.MessageEvent) {
                activity.addMessage(((unnamed.MessageEvent) data).message);
            } else {
                activity.refreshMessages(false);
            }
        }
    }

    /**
     * Moves to the next broadcast or loudspeaker message once the current one has been shown.
     */
    static final class BroadcastNext implements Runnable {
        final VoiceRoomActivity activity;
        final boolean speaker;

        BroadcastNext(VoiceRoomActivity activity, boolean speaker) {
            this.activity = activity;
            this.speaker = speaker;
        }

        @Override
        public void run() {
            // The flag chosen when the runnable was posted picks which queue moves on.
            if (speaker) {
                activity.playNextSpeaker();
            } else {
                activity.playNextBroadcast();
            }
        }
    }

    static final class BossEntryRefresh implements Runnable {
        final VoiceRoomActivity activity;

        BossEntryRefresh(VoiceRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The runnable is posted with a one-second delay and can fire after the screen is
            // destroyed, when its views must not be touched.
            if (!activity.isDestroyed()) {
                activity.refreshBossEntry();
            }
        }
    }

    static final class InputWatcher implements android.text.TextWatcher {
        final VoiceRoomActivity activity;

        InputWatcher(VoiceRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // Runs after each edit so the send button follows the current text.
            activity.updateSendButtonStyle();
        }
    }

    /**
     * The keyboard comes up when the input gains focus: the emoji button goes back to its emoji
     * icon.
     */
    static final class InputFocusWatcher implements View.OnFocusChangeListener {
        final VoiceRoomActivity activity;

        InputFocusWatcher(VoiceRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus changes nothing; only gaining it resets the icon.
            if (hasFocus) {
                new FaceBackgroundListener(activity).onFocusChanged(true);
            }
        }
    }
}
