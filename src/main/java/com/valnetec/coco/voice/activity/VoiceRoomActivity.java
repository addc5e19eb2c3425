/*
 * Drives the voice room screen. It builds the room header, chat list, input panels, gift views and
 * music views from state held in VoiceRoomService and other services reached through
 * ServiceLocator, and it turns taps into service calls such as sitting down, toggling the mic and
 * sending text, voice, images, gifts and lollies. Listener objects for room events are registered
 * with EventManager in onCreate and removed in onDestroy; voice and mic listeners are attached in
 * onResume and detached in onPause, and music listeners are dropped in onStop. Those listener
 * classes reach back into the activity through the public static bridge methods. Room kind 0 (what
 * isRadioRoom tests) shows gift, lolly, ranking and mic controls, while other kinds hide them and
 * show share, mute and more instead.
 */
package com.valnetec.coco.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.BaseFinishActivity;
import com.valnetec.coco.activity.ImageChooserActivity;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.valnetec.coco.redbag.activity.SendRedbagActivity;
import com.valnetec.coco.share.ShareCardActivity;
import com.valnetec.coco.skill.SkillEffectLayout;
import com.valnetec.coco.skill.SkillJinyanFragment;
import com.valnetec.coco.ui.AudioRecorderImageView;
import com.valnetec.coco.ui.ChatLoadingListView;
import com.valnetec.coco.ui.FaceRelativeLayout;
import com.valnetec.coco.ui.GiftMessageLayout;
import com.valnetec.coco.ui.MusicPanel;
import com.valnetec.coco.ui.PlayGiftWebView;
import com.valnetec.coco.ui.RecorderRelativeLayout;
import com.valnetec.coco.ui.dialog.BuyGiftDialogFragment;
import com.valnetec.coco.voice.fragment.AddedMusicOptionFragment;
import com.valnetec.coco.voice.fragment.DisconnectExitFragment;
import com.valnetec.coco.voice.fragment.RoomGameHeadFragment;
import com.valnetec.coco.voice.fragment.RoomHeadBaseFragment;
import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;
import com.valnetec.coco.voice.ui.LollyProgressView;
import com.valnetec.coco.voice.ui.RankingListFragment;
import com.valnetec.core.CocoCoreApplication;
import unnamed.VoiceRoomInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.AppLogger;
import unnamed.ChatListAdapter;
import unnamed.RoomActionListener;
import unnamed.MusicListAdapter;
import unnamed.MusicListListener;
import unnamed.FunctionGridAdapter;
import unnamed.PanelSwitchUtil;
import unnamed.KeyboardPanelHelper;
import unnamed.MusicClickListener;
import unnamed.MoreActionPopup;
import unnamed.ToastUtil;
import unnamed.ImageLoadHelper;
import unnamed.MySkillBufferListener;
import unnamed.RefreshRoomListener;
import unnamed.RoomTipListener;
import unnamed.ExitRoomListener;
import unnamed.StatusUpdatedListener;
import unnamed.LollyClickListener;
import unnamed.ChatListTouchListener;
import unnamed.FunctionItemClickListener;
import unnamed.VoiceRecordFinishListener;
import unnamed.RoomInputTouchListener;
import unnamed.EmojiSelectedListener2;
import unnamed.OtherSkillBufferListener;
import unnamed.KeyboardShowListener;
import unnamed.KeyboardHideListener;
import unnamed.VoicePanelToggleListener;
import unnamed.ImageToggleListener;
import unnamed.ShowTipClickListener;
import unnamed.ShowActivityClickListener;
import unnamed.HideTipRunnable;
import unnamed.InputTextWatcher2;
import unnamed.MusicPlayerEventListener;
import unnamed.MusicListCallback;
import unnamed.AnchorLollyListener;
import unnamed.MusicClickCallback;
import unnamed.VoiceStateListener;
import unnamed.RoomStateRefresher;
import unnamed.MoreActionDismissListener;
import unnamed.RidCallback;
import unnamed.RoomSeatJoinCallback;
import unnamed.PhotoResultCallback;
import unnamed.RoomSendImagesTask;
import unnamed.GiftDialogCallback;
import unnamed.RoomLollyCountListener;
import unnamed.KickSeatListener;
import unnamed.DownloadRefreshListener;
import unnamed.MusicProgressUpdateListener;
import unnamed.RoomNewMessageListener;
import unnamed.MessageListUpdatedListener;
import unnamed.AccountManager;
import unnamed.SkillLevelConfig;
import unnamed.ChooseImgConfig;
import unnamed.ChargeActionManager;
import unnamed.MusicPlayerManager;
import unnamed.VoiceRoomService;
import unnamed.VoiceMicStateListener;
import unnamed.RoomStateCallback;
import unnamed.ServiceLocator;
import unnamed.FirstTipFlags;
import unnamed.ChatMessage;
import unnamed.RoomMessage;
import unnamed.RoomMemberInfo;
import unnamed.ScoreUtil;
import unnamed.MusicPlayerEvent;
import unnamed.MusicPlayerListener;
import unnamed.DensityUtils;
import unnamed.Analytics;

/**
 * Besides its own View.OnClickListener role for the room buttons, it implements
 * RoomActionListener, whose hideUnreadCount is overridden further down.
 */
public class VoiceRoomActivity extends BaseFinishActivity implements android.view.View.OnClickListener, RoomActionListener {
    /**
     * Static bridges for the listener and callback classes built with this activity.
     */
    public static void refreshRoomOf(VoiceRoomActivity activity) {
        activity.refreshRoom2();
    }

    /**
     * Reloads the chat items without replaying gift animations, because playGifts is false here;
     * only the onCreate load passes true.
     */
    public static void reloadMessagesOf(VoiceRoomActivity activity) {
        activity.loadRoomMessages(false);
    }

    public static void refreshLollyCountOf(VoiceRoomActivity activity) {
        activity.refreshLollyCountView();
    }

    public static void checkDisconnectExitOf(VoiceRoomActivity activity) {
        activity.checkDisconnectExit();
    }

    public static void finishActivityOf(VoiceRoomActivity activity) {
        activity.finishActivity();
    }

    public static void sendLollyGiftOf(VoiceRoomActivity activity) {
        activity.sendLollyGift();
    }

    public static void sendVoiceMessageOf(VoiceRoomActivity activity, int duration, String filePath) {
        activity.sendVoiceMessage(duration, filePath);
    }

    public static void sendMessageItemOf(VoiceRoomActivity activity, ChatMessage item) {
        activity.sendMessageItem(item);
    }

    public static void resetMicIconsOf(VoiceRoomActivity activity) {
        activity.resetMicIconsState();
    }

    /**
     * Apart from onClick, this is the only writer of isRequestingMic shown here. Until something
     * calls it with false, further taps on the seat button are ignored.
     */
    public static void setRequestingMic(VoiceRoomActivity activity, boolean requesting) {
        activity.isRequestingMic = requesting;
    }

    public static void showAddedMusicOptionsOf(VoiceRoomActivity activity) {
        activity.showAddedMusicOptionDialog();
    }

    public static void onFunctionClickOf(VoiceRoomActivity activity, int position, View view) {
        activity.onFunctionClick(position, view);
    }

    /**
     * These getters hand private views and adapters to the listener classes, which are separate
     * types and cannot otherwise reach this activity's private fields.
     */
    public static MusicPanel getMusicPanel(VoiceRoomActivity activity) {
        return activity.musicPanel;
    }

    public static MusicListAdapter getMusicAdapter(VoiceRoomActivity activity) {
        return activity.musicAdapter;
    }

    public static TextView getSendTextView(VoiceRoomActivity activity) {
        return activity.sendTextView;
    }

    public static ImageView getMicControlButton(VoiceRoomActivity activity) {
        return activity.micControlButton;
    }

    public static ImageView getMoreButton(VoiceRoomActivity activity) {
        return activity.moreButton;
    }

    public static ImageView getEmojiToggle(VoiceRoomActivity activity) {
        return activity.emojiToggle;
    }

    public static ImageView getMicImage(VoiceRoomActivity activity) {
        return activity.micImage;
    }

    public static ChatLoadingListView getChatListView(VoiceRoomActivity activity) {
        return activity.chatListView;
    }

    public static View getTipBar(VoiceRoomActivity activity) {
        return activity.tipBar;
    }

    public static KPSwitchPanelFrameLayout getKeyboardPanel(VoiceRoomActivity activity) {
        return activity.keyboardPanel;
    }

    public static View getFunctionGrid(VoiceRoomActivity activity) {
        return activity.functionGrid;
    }

    public static RoomHeadBaseFragment getHeadFragment(VoiceRoomActivity activity) {
        return activity.headFragment;
    }

    public static PlayGiftWebView getGiftWebView(VoiceRoomActivity activity) {
        return activity.giftWebView;
    }

    private TextView unreadCountText;
    private ChatLoadingListView chatListView;
    public ChatListAdapter chatAdapter;
    private RelativeLayout giftContainer;
    /**
     * Both flags are recomputed from the service on every refreshRoom2. onClick reads them to
     * choose between leaving a seat, sitting down, or reporting that no seat is free.
     */
    private boolean isOnMic = false;
    private boolean isRoomFull = false;
    private ImageView micToggleButton;
    private ImageView micControlButton;
    private View sendGiftView;
    private PlayGiftWebView giftWebView;
    private FaceRelativeLayout faceLayout;
    private RecorderRelativeLayout recorderLayout;
    private GridView functionGrid;
    public FunctionGridAdapter functionAdapter;
    private MusicPanel musicPanel;
    private RoomHeadBaseFragment headFragment;
    /**
     * Read once in initViews2 from the account. It is compared with hostUid to decide whether this
     * user leads the room.
     */
    private int myUid;
    private int keyboardHeight;
    /**
     * Uid of seat 0, clamped to 0 when negative, so isRoomLeader's "> 0" test treats an empty host
     * seat as having no leader.
     */
    private int hostUid;
    /**
     * Counts messages that arrived while the list was not at its last row. It is reset to 0
     * whenever the unread label is hidden.
     */
    private int unreadCount = 0;
    private LollyProgressView lollyProgress;
    private TextView sendTextView;
    private ImageView emojiToggle;
    private ImageView giftButton;
    private ImageView imageButton;
    private ImageView extraButton;
    private AudioRecorderImageView voiceRecordButton;
    private ImageView micImage;
    private WindowManager windowManager;
    private ImageView muteButton;
    private ImageView shareButton;
    private ImageView moreButton;
    public EditText inputEditText;
    private KPSwitchPanelFrameLayout keyboardPanel;
    private GiftMessageLayout giftMessageLayout;
    private SkillEffectLayout skillEffectLayout;
    /**
     * Guards the seat button against a second request while one is in flight. It is set in onClick
     * and cleared on the branches that end without a service call.
     */
    private boolean isRequestingMic;
    /**
     * Each EventManager listener is kept in a field so that unregisterEventListeners can pass the
     * very same instance that registerEventListeners registered.
     */
    private EventListener mySkillBufferListener = new MySkillBufferListener(this);
    private EventListener otherSkillBufferListener = new OtherSkillBufferListener(this);
    private EventListener anchorLollyListener = new AnchorLollyListener(this);
    private EventListener roomLollyCountListener = new RoomLollyCountListener(this);
    private EventListener kickSeatListener = new KickSeatListener(this);
    private EventListener downloadRefreshListener = new DownloadRefreshListener(this);
    private EventListener progressUpdateListener = new MusicProgressUpdateListener(this);
    private EventListener newMessageListener = new RoomNewMessageListener(this);
    private EventListener messageListUpdatedListener = new MessageListUpdatedListener(this);
    private EventListener refreshRoomListener = new RefreshRoomListener(this);
    private EventListener roomTipListener = new RoomTipListener(this);
    private EventListener exitRoomListener = new ExitRoomListener(this);
    private EventListener statusUpdatedListener = new StatusUpdatedListener(this);
    /**
     * Layout and root of the floating window. initFloatWindow adds it to windowManager and
     * onDestroy removes it; dropping either step would leave the view attached to the window
     * manager, or fail the removal.
     */
    private WindowManager.LayoutParams floatLayoutParams;
    private View floatRootView;
    /**
     * Builds the intent from the application instance but starts it from the given context.
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task back to the top, finishing
     * activities above it, instead of stacking a second copy.
     */
    public static void start(Context context) {
        Intent intent = new Intent(CocoApplication.getInstance(), VoiceRoomActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    private View floatAnchorView;
    private View floatMiddleView;
    private View floatRightView;
    private View tipBar;
    private View showActivityView;
    private ImageView showActivityIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        // The header type depends on isRadioRoom, which counts a null room info as not radio.
        // initViews2, though, calls getRoomInfo() without a null check, so the service must
        // already hold room info when this activity is created.
        initHeadFragment();
        // 注册事件监听器
        registerEventListeners();
        // 初始化界面
        initViews2();
        // 初始化浮窗
        initFloatWindow();
        // 加载房间消息
        loadRoomMessages(true);

        // These calls come after initViews2 because they use the musicPanel, giftMessageLayout and
        // skillEffectLayout fields it leaves behind. initFloatWindow likewise needs the
        // windowManager that initViews2 sets.
        initMusicPanel();
        initGiftMessage();
        initSkillEffect();
    }

    private void initSkillEffect() {
        skillEffectLayout = (SkillEffectLayout) findViewById(R.id.skill_effect_layout);
        // Paired with unregisterListener in onDestroy.
        skillEffectLayout.registerListener();
    }

    private void initGiftMessage() {
        giftMessageLayout = (GiftMessageLayout) findViewById(R.id.gift_msg_layout);
        giftMessageLayout.start(8, -1);
    }

    private void initHeadFragment() {
        if(isRadioRoom()) {
            headFragment = new RoomRadioHeadFragment();
        }
        else {
            headFragment = new RoomGameHeadFragment();
        }

        // The header fragment is swapped into the container with replace, so a recreated activity
        // does not stack a second header.
        getSupportFragmentManager().beginTransaction().replace(R.id.room_header_container, headFragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Voice listeners are attached here and detached in onPause, so they only act while the
        // room is in front. refreshRoom2 then brings seat, mic and mute views up to date with
        // anything that changed while paused.
        registerVoiceListeners();
        refreshRoom2();
        if (giftWebView != null) {
            giftWebView.onResume();
        }
        // Selecting a position equal to the item count moves the list to its end.
        chatListView.setSelectedPosition(chatAdapter.getCount());
        chatAdapter.registerEvents();
        checkDisconnectExit();
        restoreInputText();
        refreshLollyCountView();
        // Passing force true re-adds the music listeners that onStop removed, when the service
        // still marks the panel as shown. Passing restart false keeps the current playback
        // position.
        refreshMusicPlayback(true, false);
        voiceRecordButton.setOnAudioStateListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Listeners are only removed while the player is started, the same condition
        // setStatusBarTranslucent uses. refreshMusicPlayback in onResume adds them back.
        if(ServiceLocator.get(MusicPlayerManager.class).isStarted()) {
            ServiceLocator.get(MusicPlayerManager.class).removePlayerEventListener(musicPanel.getPlayerEventListener());
            ServiceLocator.get(MusicPlayerManager.class).removeMusicPlayerListener(musicPlayerListener);
        }
    }

    private void restoreInputText() {
        // The draft lives in the service, so it outlives this activity instance. The send button
        // turns pink with white text only for a non-empty draft; an empty one leaves the field and
        // the button untouched.
        String text = ServiceLocator.get(VoiceRoomService.class).getDraftText();
        if(!TextUtils.isEmpty(text)) {
            inputEditText.setText(text);
            sendTextView.setBackgroundResource(R.drawable.shape_corner_pink_solid);
            sendTextView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void saveInputText() {
        ServiceLocator.get(VoiceRoomService.class).setDraftText(inputEditText.getText().toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: the voice listeners and the chat adapter's event registration are
        // undone here.
        unregisterVoiceListeners();
        chatAdapter.unregisterEvents();
        if (giftWebView != null) {
            // The gift currently playing is cleared before the web view pauses.
            giftWebView.clearCurrent();
            giftWebView.onPause();
        }
        // The draft is saved on every pause, an empty one included, and restoreInputText then
        // skips the empty case.
        saveInputText();
        voiceRecordButton.removeAudioStateListener();

    }

    @Override
    public void onDestroy() {
        // 清除事件监听器
        unregisterEventListeners();
        // Event listeners are dropped first so no room event reaches views that are being torn
        // down. removeView undoes the addView in initFloatWindow.
        windowManager.removeView(floatRootView);
        if (giftWebView != null) {
            giftWebView.destroy();
        }
        giftMessageLayout.stop();
        skillEffectLayout.unregisterListener();
        if(lollyProgress != null) {
            lollyProgress.stopProgress();
        }
        // floatLollyProgress stays null until startLollyAnimation has run once, hence the check.
        if(floatLollyProgress != null) {
            floatLollyProgress.stopProgress();
        }
        // Cancels a pending auto-hide of the tip bar so it does not fire after destruction.
        tipBar.removeCallbacks(hideTipRunnable);
        super.onDestroy();
    }

    private void registerVoiceListeners() {
        // The mic listener is only added when the mic state is 1, the same state in which
        // toggleMic adds it. Removal below is unconditional.
        if(ServiceLocator.get(VoiceRoomService.class).getMicState() == 1) {
            ServiceLocator.get(VoiceRoomService.class).addMicStateListener(voiceStateListener);
        }
        ServiceLocator.get(VoiceRoomService.class).addRoomStateCallback(roomStateListener);
        // Tells the service that the room screen became visible; onRoomInvisible is the
        // counterpart in unregisterVoiceListeners.
        ServiceLocator.get(VoiceRoomService.class).onRoomVisible();
    }

    private void unregisterVoiceListeners() {
        ServiceLocator.get(VoiceRoomService.class).removeRoomStateCallback(roomStateListener);
        ServiceLocator.get(VoiceRoomService.class).removeMicStateListener(voiceStateListener);
        ServiceLocator.get(VoiceRoomService.class).onRoomInvisible();
    }

    private void registerEventListeners() {
        EventManager eventManager = EventManager.getInstance();
        // Each event type key is registered with one listener field. unregisterEventListeners
        // removes the same 13 key and listener pairs, in a different order.
        eventManager.register("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", refreshRoomListener);
        eventManager.register("com.valnetec.core.manager.event.TYPE_VOICE_TEAM_ROOM_TIP", roomTipListener);
        eventManager.register("com.valnetec.core.manager.event.TYPE_EXIT_VOICE_TEAM_ROOM", exitRoomListener);
        eventManager.register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE", newMessageListener);
        eventManager.register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VT_MESSAGE_LIST_UPDATED", messageListUpdatedListener);
        eventManager.register("com.valnetec.core.manager.event.TYPE_STATUS_UPDATED", statusUpdatedListener);
        eventManager.register("com.valnetec.core.manager.event.PROGREASS_UPDATE", progressUpdateListener);
        eventManager.register("com.valnetec.core.manager.event.DOWNLOAD_REFRESH", downloadRefreshListener);
        eventManager.register("com.valnetec.core.manager.event.TYPE_VOICE_ROOM_KICKSEAT", kickSeatListener);
        eventManager.register("com.valnetec.core.manager.event.TYPE_ROOM_LOLLY_COUNT_UPDATE", roomLollyCountListener);
        eventManager.register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VOICE_ROOM_ANCHOR_LOLLY_COUNT_UPDATE", anchorLollyListener);
        eventManager.register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", mySkillBufferListener);
        eventManager.register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_OTHER_SKILL_BUFFER_UPDATE", otherSkillBufferListener);
    }

    private void unregisterEventListeners() {
        EventManager eventManager = EventManager.getInstance();
        eventManager.unregister("com.valnetec.core.manager.event.TYPE_VOICE_TEAM_ROOM_TIP", roomTipListener);
        eventManager.unregister("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", refreshRoomListener);
        eventManager.unregister("com.valnetec.core.manager.event.TYPE_EXIT_VOICE_TEAM_ROOM", exitRoomListener);
        eventManager.unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE", newMessageListener);
        eventManager.unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VT_MESSAGE_LIST_UPDATED", messageListUpdatedListener);
        eventManager.unregister("com.valnetec.core.manager.event.TYPE_STATUS_UPDATED", statusUpdatedListener);
        eventManager.unregister("com.valnetec.core.manager.event.PROGREASS_UPDATE", progressUpdateListener);
        eventManager.unregister("com.valnetec.core.manager.event.DOWNLOAD_REFRESH", downloadRefreshListener);
        eventManager.unregister("com.valnetec.core.manager.event.TYPE_VOICE_ROOM_KICKSEAT", kickSeatListener);
        eventManager.unregister("com.valnetec.core.manager.event.TYPE_ROOM_LOLLY_COUNT_UPDATE", roomLollyCountListener);
        eventManager.unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VOICE_ROOM_ANCHOR_LOLLY_COUNT_UPDATE", anchorLollyListener);
        eventManager.unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", mySkillBufferListener);
        eventManager.unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_OTHER_SKILL_BUFFER_UPDATE", otherSkillBufferListener);
    }

    /**
     * Plain wrapper over finish, kept so finishActivityOf can reach it.
     */
    private void finishActivity() {
        finish();
    }

    private void checkDisconnectExit() {
        // Connection statuses 3, 4 and 5 show the disconnect-exit dialog; any other value does
        // nothing. This runs on every resume and through the static bridge.
        switch (ServiceLocator.get(VoiceRoomService.class).getConnectStatus()) {
            case 3:
            case 4:
            case 5:
                DisconnectExitFragment dialogFragment = DisconnectExitFragment.newInstance();
                dialogFragment.show(getSupportFragmentManager(), "DisconnectExitFragment");
                break;
            default:
                break;
        }
    }

    private void initViews2() {
        // Taken from the application context and stored for initFloatWindow and onDestroy.
        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        myUid = ServiceLocator.get(AccountManager.class).getUserInfo().uid;

        unreadCountText = (TextView) findViewById(R.id.unread_count_text);
        unreadCountText.setOnClickListener(new LollyClickListener(this));

        giftContainer = (RelativeLayout) findViewById(R.id.gift_container);
        musicPanel = (MusicPanel) findViewById(R.id.voice_room_music_panel);

        chatListView = (ChatLoadingListView) findViewById(R.id.chatlist);
        // 不显示下拉刷新图标
        chatListView.setCanRefresh(false);
        // The touch listener and the adapter are set before any items load; loadRoomMessages fills
        // the adapter later.
        chatListView.setOnTouchListener(new ChatListTouchListener(this));
        chatAdapter = new ChatListAdapter(this);
        chatListView.setAdapter(chatAdapter);

        micToggleButton = (ImageView) findViewById(R.id.voice_room_toggle_mic);
        micToggleButton.setOnClickListener(this);

        micControlButton = (ImageView) findViewById(R.id.voice_room_control_mic);
        micControlButton.setOnClickListener(this);

        ((ImageView) findViewById(R.id.voice_gift_button)).setOnClickListener(this);

        // Built with the application context and sized to fill giftContainer, where gift
        // animations from loadRoomMessages and onNewMessage play.
        giftWebView = new PlayGiftWebView(getApplicationContext());

        giftContainer.addView(giftWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        sendGiftView = findViewById(R.id.voice_room_select_lolly);
        sendGiftView.setOnClickListener(this);

        lollyProgress = (LollyProgressView) findViewById(R.id.voice_room_lolly_progress);
        lollyCountText = (TextView) findViewById(R.id.voice_room_lolly_count);

        sendTextView = (TextView) findViewById(R.id.voice_change_audio);
        sendTextView.setOnClickListener(this);

        emojiToggle = (ImageView) findViewById(R.id.voice_emoji_button);
        imageButton = (ImageView) findViewById(R.id.voice_food_button);
        giftButton = (ImageView) findViewById(R.id.voice_gift_button);

        imageButton.setOnClickListener(this);
        emojiToggle.setOnClickListener(this);
        giftButton.setOnClickListener(this);

        extraButton = (ImageView) findViewById(R.id.voice_extra_button);
        extraButton.setOnClickListener(this);

        voiceRecordButton = (AudioRecorderImageView) findViewById(R.id.voice_record_button);

        micImage = (ImageView) findViewById(R.id.voice_mic_icon);
        muteButton = (ImageView) findViewById(R.id.voice_mute);
        shareButton = (ImageView) findViewById(R.id.voice_share);
        moreButton = (ImageView) findViewById(R.id.voice_more);

        muteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        micImage.setOnClickListener(this);
        // Made visible here, then hidden again below for rooms that are not radio rooms.
        micImage.setVisibility(View.VISIBLE);

        inputEditText = (EditText) findViewById(R.id.voice_chatting_content);
        functionGrid = (GridView) findViewById(R.id.function_grid);
        // A transparent selector removes the grid's default press highlight.
        functionGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Names and icons are paired by position, so getFunctionNames and getFunctionIcons must
        // return arrays of equal length in the same order. onFunctionClick relies on that order
        // too.
        functionAdapter = new FunctionGridAdapter(this, getFunctionNames(), getFunctionIcons());
        functionGrid.setAdapter(functionAdapter);
        functionGrid.setOnItemClickListener(new FunctionItemClickListener(this));

        voiceRecordButton.setAudioFinshRecorderListener(new VoiceRecordFinishListener(this));
        inputEditText.setOnTouchListener(new RoomInputTouchListener(this));

        faceLayout = (FaceRelativeLayout) findViewById(R.id.face_layout);
        recorderLayout = (RecorderRelativeLayout) findViewById(R.id.recorder_layout);

        // All three panels start hidden; the keyboard panel helpers and the toggle listeners
        // decide which one shows.
        recorderLayout.setVisibility(View.GONE);
        faceLayout.setVisibility(View.GONE);
        functionGrid.setVisibility(View.GONE);

        faceLayout.setOnEmojiSelectedListener(new EmojiSelectedListener2(this));

        keyboardPanel = (KPSwitchPanelFrameLayout) findViewById(R.id.ll_keyboard_panel);
        // Hooks keyboard show and hide to this keyboard panel through the two listener objects.
        KeyboardPanelHelper.attach(this, keyboardPanel, new KeyboardShowListener(this), new KeyboardHideListener(this));

        // 切换面板：0 为语音图标，1 为表情按钮
        PanelSwitchUtil.attach(keyboardPanel, micImage, inputEditText, new VoicePanelToggleListener(this), 0);
        PanelSwitchUtil.attach(keyboardPanel, emojiToggle, inputEditText, new ImageToggleListener(this), 1);

        // 输入框添加内容监听器
        inputEditText.addTextChangedListener(inputTextWatcher);

        // The ranking entry only takes taps in radio rooms and is hidden in all others.
        if(isRadioRoom()) {
            findViewById(R.id.ranking_list_layout).setOnClickListener(this);
        }
        else {
            findViewById(R.id.ranking_list_layout).setVisibility(View.GONE);
        }
        tipBar = findViewById(R.id.voice_team_tip_layout);
        findViewById(R.id.voice_team_tip_close).setOnClickListener(new ShowTipClickListener(this));
        // The room description tip shows at most once while the FirstTipFlags flag stays false,
        // and only in radio rooms with a non-empty description.
        if(isRadioRoom() && !TextUtils.isEmpty(getRoomInfo().getDesc()) && FirstTipFlags.showRoomDesc) {
            showKickDialogIfNeeded();
            FirstTipFlags.showRoomDesc = false;
        }
        // Non-radio rooms swap the gift, lolly and mic controls for the share, mute and more
        // buttons.
        if(!isRadioRoom()) {
            moreButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            muteButton.setVisibility(View.VISIBLE);
            extraButton.setVisibility(View.GONE);
            giftButton.setVisibility(View.GONE);
            micControlButton.setVisibility(View.GONE);
            sendGiftView.setVisibility(View.GONE);
            micImage.setVisibility(View.GONE);

        }
        showActivityView = findViewById(R.id.activity_view);
        showActivityIcon = (ImageView) findViewById(R.id.activity_icon);

        // A value of 1 shows the activity entry with its icon, falling back to the default
        // drawable while it loads; any other value hides the entry.
        if(getRoomInfo().getShowActivity() == 1) {
            showActivityView.setVisibility(View.VISIBLE);
            ImageLoadHelper.displayImage(getRoomInfo().getToIcon(), showActivityIcon, R.drawable.room_activity_default_icon);
            showActivityView.setOnClickListener(new ShowActivityClickListener(this));
        }
        else {
            showActivityView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the room description in the tip bar and hides it after 10000 ms. The pending hide is
     * removed before reposting, so a repeat call restarts the full 10 seconds instead of
     * inheriting an earlier timer.
     */
    public void showKickDialogIfNeeded() {
        tipBar.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.voice_team_tip_text)).setText(getRoomInfo().getDesc());
        tipBar.removeCallbacks(hideTipRunnable);
        tipBar.postDelayed(hideTipRunnable, 10000);
    }

    /**
     * Hides the tip bar at once and cancels its pending auto-hide. startMusicPlayback calls it
     * when the music panel opens.
     */
    public void checkShowVoiceTeamBar() {
        tipBar.removeCallbacks(hideTipRunnable);
        tipBar.setVisibility(View.GONE);
    }

    /**
     * Puts back the default emoji and audio icons once the input panels close.
     */
    private void resetMicIconsState() {
        emojiToggle.setImageResource(R.drawable.icon_chat_expression_selector);
        micImage.setImageResource(R.drawable.icon_audio_selector);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key release while the keyboard panel is open closes the panel and keyboard and
        // consumes the event. Every other key event, including the back key press, goes to the
        // default dispatch.
        boolean flag = true;
        if(event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && keyboardPanel.getVisibility() == View.VISIBLE) {
            PanelSwitchUtil.hidePanelAndKeyboard(keyboardPanel);
            resetMicIconsState();
        }
        else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    public void startLollyAnimation(View view) {
        // A roll only starts while the float count-down is hidden, so taps during a running
        // count-down are ignored.
        floatLollyProgress = (LollyProgressView) view.findViewById(R.id.lolly_progress_view);
        if(floatLollyProgress.getVisibility() == View.GONE) {
            // nextInt(100) yields 0 to 99, and 0 is turned into 100, so the roll lies in 1 to 100.
            // For example 0 becomes 100, and 57 stays 57.
            int random = new Random().nextInt(100);
            if (random == 0) {
                random = 100;
            }
            String ret = ScoreUtil.formatScore(random);
            // The formatted roll goes out as custom message type 27 with no extra payload; then
            // the count-down runs from 0 to 10.
            ServiceLocator.get(VoiceRoomService.class).sendCustomMessage(ret, 27, null);
            floatLollyProgress.setVisibility(View.VISIBLE);
            floatLollyProgress.startProgress(0, 10);
        }
    }
    //打开名片分享
    public void openShareCard(View view) {
        // The view argument is unused; the share card opens for this activity.
        ShareCardActivity.start((FragmentActivity) this);
    }

    private void initMusicPanel() {
        musicPanel.setClickEventListener(musicClickCallback);
        musicAdapter = new MusicListAdapter(this);
        if(ServiceLocator.get(MusicPlayerManager.class).isStarted()) {
            // If the player is already running, the adapter starts with its current list, so the
            // panel shows songs queued before this activity was created.
            musicAdapter.setSourceList(ServiceLocator.get(MusicPlayerManager.class).getMusicList());
        }
        musicAdapter.setListener(musicListCallback);
        musicPanel.setMusicListAdapter(musicAdapter);
        // Restart true seeks back to 0 when the panel is shown on creation.
        refreshMusicPlayback(true, true);
    }

    /**
     * Branches on the service's shown flag: when the flag is set the panel opens, otherwise it is
     * closed and the player stopped.
     */
    private void refreshMusicPlayback(boolean force, boolean restart) {
        if(ServiceLocator.get(VoiceRoomService.class).isMusicPanelShown()){
            startMusicPlayback(force, restart);
        }else{
            setStatusBarTranslucent(force);
        }
    }

    /**
     * Does work only when force is true or the flag is not yet set. It sets the flag, hides the
     * tip bar, shows the panel, starts the player, adds both listeners and refreshes the list and
     * state; restart additionally seeks to 0.
     */
    public void startMusicPlayback(boolean force, boolean restart) {
        if(force || !ServiceLocator.get(VoiceRoomService.class).isMusicPanelShown()){
            ServiceLocator.get(VoiceRoomService.class).setMusicPanelShown(true);
            checkShowVoiceTeamBar();
            musicPanel.setVisibility(View.VISIBLE);
            ServiceLocator.get(MusicPlayerManager.class).start();
            ServiceLocator.get(MusicPlayerManager.class).addPlayerEventListener(musicPanel.getPlayerEventListener());
            ServiceLocator.get(MusicPlayerManager.class).addMusicPlayerListener(musicPlayerListener);
            if(restart) {
                ServiceLocator.get(MusicPlayerManager.class).seekTo(0L);
            }
            musicPanel.getPlayerEventListener().refreshList();
            musicPanel.getPlayerEventListener().refreshState();
        }
    }

    /**
     * Despite its name, closes the music panel. When force is true or the flag is set, it clears
     * the flag and hides the list and panel; if the player is started, it also removes the
     * listeners and stops playback.
     */
    public void setStatusBarTranslucent(boolean force) {
        if(force || ServiceLocator.get(VoiceRoomService.class).isMusicPanelShown()) {
            ServiceLocator.get(VoiceRoomService.class).setMusicPanelShown(false);
            musicPanel.hideList();
            musicPanel.setVisibility(View.GONE);
            if(ServiceLocator.get(MusicPlayerManager.class).isStarted()) {
                ServiceLocator.get(MusicPlayerManager.class).removePlayerEventListener(musicPanel.getPlayerEventListener());
                ServiceLocator.get(MusicPlayerManager.class).removeMusicPlayerListener(musicPlayerListener);
                ServiceLocator.get(MusicPlayerManager.class).stop();
            }
        }
    }

    private void showAddedMusicOptionDialog() {
        AddedMusicOptionFragment dialogFragment = new AddedMusicOptionFragment();
        dialogFragment.show(getSupportFragmentManager(), "AddedMusicOptionFragment");
    }

    /**
     * Every room gets the first three icons. The fourth, for games, is added only when the kind is
     * not 0 and downloads are not disabled.
     */
    protected int[] getFunctionIcons() {
        int[] i;
        if(getRoomInfo().getKind() != 0) {
            if(ServiceLocator.get(ChargeActionManager.class).isDownloadDisabled()) {
                i = new int[] {
                        R.drawable.bg_voice_drawbag_icon_selector, R.drawable.btn_dice_selector, R.drawable
                        .bg_voice_team_cardsharing_selector
                };
            }
            else {
                i = new int[] {
                        R.drawable.bg_voice_drawbag_icon_selector, R.drawable.btn_dice_selector, R.drawable
                        .bg_voice_team_cardsharing_selector, R.drawable.game
                };
            }
        }
        else {
            i = new int[] {
                    R.drawable.bg_voice_drawbag_icon_selector, R.drawable.btn_dice_selector, R.drawable
                    .bg_voice_team_cardsharing_selector
            };
        }
        return i;
    }

    protected String[] getFunctionNames() {
        String names[];
        // Uses the same conditions as getFunctionIcons so that both arrays keep the same length.
        if(getRoomInfo().getKind() != 0) {
            if(ServiceLocator.get(ChargeActionManager.class).isDownloadDisabled()) {
                names = new String[] {
                        "\u7EA2\u5305", "\u9ab0\u5b50", "\u540d\u7247"
                };

            }
            else {
                names = new String[] {
                        "\u7EA2\u5305", "\u9ab0\u5b50", "\u540d\u7247", "\u4e0b\u8f7d\u6e38\u620f"
                };
            }
        }
        else {
            names = new String[] {
                    "\u7EA2\u5305", "\u9ab0\u5b50", "\u540d\u7247"
            };
        }
        return names;
    }

    /**
     * The function grid's items in getFunctionNames order: red bag, dice (a roll of 1 to 100 with
     * the float count-down), name card, and in game rooms the game download.
     */
    private void onFunctionClick(int position, View view) {
        switch (position) {
            case 0:
                openRedbagSend();
                break;
            case 1:
                startLollyAnimation(floatRootView);
                break;
            case 2:
                openShareCard(view);
                break;
            // The fourth grid item, when present, lands in this default case and does nothing
            // here.
            default:
                break;
        }
    }

    private void openRedbagSend() {
        sendRedbag();
    }

    private void refreshLollyCountView() {
        // The label shows the service's lolly count. At 0, the progress view shows seconds elapsed
        // since the last lolly against the full interval.
        int trophies = ServiceLocator.get(VoiceRoomService.class).getLollyCount();
        lollyCountText.setText(trophies + "");
        if(trophies == 0) {
            lollyProgress.setVisibility(View.VISIBLE);
            long currentTime = ServiceLocator.get(AccountManager.class).getServerTime()/1000;
            long lastTime = ServiceLocator.get(VoiceRoomService.class).getLastLollyTime();
            long time = ServiceLocator.get(VoiceRoomService.class).getLollyInterval();
            // Example: interval 300, last time 1000, server time 1100000 divided by 1000 gives
            // 1100; elapsed 100, so startProgress(100, 300).
            long leftTime = currentTime - lastTime;
            long totalTime = time;
            lollyProgress.startProgress(leftTime, totalTime);
        }
        else {
            lollyProgress.setVisibility(View.GONE);
        }
    }

    private void initFloatWindow() {
        // The floating window is translucent, wraps its content and is anchored at the top-left
        // with a 0 dp offset. Its root starts hidden, so adding it shows nothing until something
        // changes its visibility.
        floatLayoutParams = new WindowManager.LayoutParams();
        floatLayoutParams.format = PixelFormat.TRANSLUCENT;
        floatLayoutParams.type = getFloatWindowType();
        floatLayoutParams.flags = android.R.attr.dialogTheme;
        floatLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        floatLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        floatLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatLayoutParams.x = DensityUtils.dp2px(0);
        floatLayoutParams.y = DensityUtils.dp2px(0);

        floatRootView = LayoutInflater.from(this).inflate(R.layout.view_float_window_root, null);
        floatAnchorView = floatRootView.findViewById(R.id.float_anchor);
        floatMiddleView = floatRootView.findViewById(R.id.float_middle_view);
        floatRightView = floatRootView.findViewById(R.id.float_right_view);

        floatRootView.setVisibility(View.GONE);
        windowManager.addView(floatRootView, floatLayoutParams);

    }

    private int getFloatWindowType() {
        // KITKAT is API 19. Earlier releases get TYPE_PRIORITY_PHONE, and 19 and above get
        // TYPE_TOAST.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? WindowManager.LayoutParams.TYPE_PRIORITY_PHONE : WindowManager.LayoutParams
                .TYPE_TOAST;
    }

    private void sendVoiceMessage(int duration, String filePath) {
        Analytics.onEvent(CocoCoreApplication.getContext(), "133");
        // The duration becomes a label followed by a double quote; 5 turns into the text 5" sent
        // along with the file path.
        ServiceLocator.get(VoiceRoomService.class).sendVoice(filePath, String.format("%d\"", duration));
    }

    private void toggleMic() {
        // State 1 switches to 2 and drops the mic listener; any other state switches to 1 and adds
        // it. This keeps the listener in step with the rule in registerVoiceListeners.
        if(ServiceLocator.get(VoiceRoomService.class).getMicState() == 1) {
            ServiceLocator.get(VoiceRoomService.class).removeMicStateListener(voiceStateListener);
            ServiceLocator.get(VoiceRoomService.class).setMicState(2);
            Analytics.onEvent(CocoCoreApplication.getContext(), "51");
            ToastUtil.show("已关闭麦克风");
            micControlButton.setImageResource(R.drawable.icon_voice_microphone_open);
        }
        else {
            ServiceLocator.get(VoiceRoomService.class).setMicState(1);
            ServiceLocator.get(VoiceRoomService.class).addMicStateListener(voiceStateListener);
            micControlButton.setImageResource(R.drawable.icon_voice_microphone_close);
            ToastUtil.show("已打开麦克风");
        }
    }

    private void refreshRoom2() {
        // getSeatList must return at least one entry, since seat 0 is read as the host. The mic
        // state is read once here and used for the icons below.
        int state = ServiceLocator.get(VoiceRoomService.class).getMicState();
        hostUid = getSeatList().get(0).uid;
        if (hostUid < 0) {
            hostUid = 0;
        }
        if(ServiceLocator.get(VoiceRoomService.class).isRoomMuted()) {
            muteButton.setImageResource(R.drawable.icon_voice_silence_open);
        }
        else {
            muteButton.setImageResource(R.drawable.icon_voice_silence_close);
        }
        functionAdapter.refresh();
        isOnMic = ServiceLocator.get(VoiceRoomService.class).isOnSeat(this.myUid);
        isRoomFull = ServiceLocator.get(VoiceRoomService.class).isSeatFull();
        if (isOnMic) {
            micToggleButton.setImageResource(R.drawable.bg_voice_room_quite_selector);
            if(isRadioRoom()) {

                micControlButton.setVisibility(View.VISIBLE);
            }

            // When only speakers may talk and this user is not one, the button is disabled and
            // shows speaker icons. Otherwise it is enabled with mic icons; in both cases state 2
            // picks the "open" image.
            if(getRoomInfo().getHostSpeakOnly() == 1 && !isCurrentUserSpeaker()) {
                micControlButton.setEnabled(false);
                if(state == 2) {
                    micControlButton.setImageResource(R.drawable.icon_voice_speaker_open);
                }
                else {
                    micControlButton.setImageResource(R.drawable.icon_voice_speaker_close);
                }
            }
            else {
                micControlButton.setEnabled(true);
                if(state == 2) {
                    micControlButton.setImageResource(R.drawable.icon_voice_microphone_open);
                }
                else {
                    micControlButton.setImageResource(R.drawable.icon_voice_microphone_close);
                }
            }
        }
        else {
            micToggleButton.setImageResource(R.drawable.btn_voice_room_mike_selector);
            micControlButton.setVisibility(View.GONE);
        }
        boolean isCanSpeaker = ServiceLocator.get(VoiceRoomService.class).isCanSpeaker();
        AppLogger.info(tag, "refreshRoom(),isRoomLeader = " + isRoomLeader() + ",RoomLeaderUID = " + hostUid + "," +
                "isCanSpeaker = " + isCanSpeaker);
        // Only the leader who may speak keeps the music panel. Everyone else has it closed and the
        // player stopped, without forcing.
        if(isRoomLeader() && isCanSpeaker) {
            if(ServiceLocator.get(VoiceRoomService.class).isMusicPanelShown()) {
                startMusicPlayback(false, true);
            }
        }
        else {
            setStatusBarTranslucent(false);
        }

    }

    private boolean isCurrentUserSpeaker() {
        int uid = ServiceLocator.get(AccountManager.class).getUid();
        // The room owner always counts as a speaker; anyone else must be in the service's speaker
        // uid list.
        if(getRoomInfo().getUid() == ServiceLocator.get(AccountManager.class).getUid()) {
           return true;
        }
        else {
            return ServiceLocator.get(VoiceRoomService.class).getSpeakerUids().contains(uid);
        }
    }


    private boolean isRoomLeader() {
        // Requires a positive host uid, so an empty host seat, clamped to 0 in refreshRoom2, never
        // makes anyone leader.
        return hostUid > 0 && hostUid == myUid;
    }

    public boolean isRadioRoom() {
        VoiceRoomInfo roomInfo = getRoomInfo();
        // True only when room info exists and its kind is 0; a null room info counts as not radio.
        return !(roomInfo == null||roomInfo.getKind()!=0);
    }

    private VoiceRoomInfo getRoomInfo() {
        return ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
    }

    private List<RoomMemberInfo> getSeatList() {
        return ServiceLocator.get(VoiceRoomService.class).getSeatList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_change_audio:
                sendTextMessage();
                break;
            case R.id.voice_room_toggle_mic:
                // The guard is set before any service call. Branches that end without one, the
                // skill dialog and the full room, reset it themselves.
                if (!isRequestingMic) {
                    isRequestingMic = true;
                    if (isOnMic) {
                        showLoading("");
                        ServiceLocator.get(VoiceRoomService.class).leaveSeat(getRoomInfo().getRid(), new RidCallback
                                (this,this));
                    }
                    else if (!isRoomFull) {
                        // A skill buffer of type 2 for this room blocks sitting down and shows the
                        // SkillJinyanFragment dialog.
                        if(ServiceLocator.get(SkillLevelConfig.class).getSkillBuffer(2, getRoomInfo()
                                .getRid()) != null) {
                            isRequestingMic = false;
                            SkillJinyanFragment dialogFragment = SkillJinyanFragment.newInstance();
                            dialogFragment.show(getSupportFragmentManager(), "SkillJinyanFragment");
                        }
                        else {
                            showLoading("");
                            // Seat index -1 is passed to sitDown and the callback receives this
                            // activity.
                            ServiceLocator.get(VoiceRoomService.class).sitDown(getRoomInfo().getRid(),
                                    -1, new RoomSeatJoinCallback(this, this));
                        }
                    }
                    else {
                        isRequestingMic = false;
                        ToastUtil.show("当前房间无空位置，无法上麦");
                    }
                }
                break;
            case R.id.voice_room_control_mic:
                toggleMic();
                break;

            case R.id.voice_food_button:
                openImageChooser();
                break;

            case R.id.voice_room_select_lolly:
                sendLollyGift();
                break;

            case R.id.voice_gift_button:
                sendGift();
                break;
            case R.id.ranking_list_layout:
                RankingListFragment rankingListFragment = new RankingListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("top", DensityUtils.dp2px(200));
                rankingListFragment.setArguments(bundle);
                rankingListFragment.show(getSupportFragmentManager(), "RankingListFragment");
                break;
            case R.id.voice_mute:
                // Unmuting also forces the mic state to 1, without touching the mic listener the
                // way toggleMic does.
                if(ServiceLocator.get(VoiceRoomService.class).isRoomMuted()) {
                    ServiceLocator.get(VoiceRoomService.class).unmute();
                    ServiceLocator.get(VoiceRoomService.class).setMicState(1);
                    muteButton.setImageResource(R.drawable.icon_voice_silence_close);
                    ToastUtil.show("已取消静音");
                }
                else {
                    ServiceLocator.get(VoiceRoomService.class).mute();
                    muteButton.setImageResource(R.drawable.icon_voice_silence_open);
                    ToastUtil.show("静音中");
                }
                break;
            case R.id.voice_share:

                ShareCardActivity.start((FragmentActivity) this);
                break;
            case R.id.voice_more:
                MoreActionPopup popup = new MoreActionPopup(this);
                popup.setOnDismissListener(new MoreActionDismissListener(this));
                // The popup drops 112 dp above the input field; the more icon switches while it is
                // open, and the dismiss listener is given this activity.
                popup.showAsDropDown(inputEditText, 0, -DensityUtils.dp2px(112));
                moreButton.setImageResource(R.drawable.icon_voice_more_activity);
                break;
            default:
                break;
        }

    }

    private void sendRedbag() {
        SendRedbagActivity.start(this, 2, getRoomInfo().getRoomId());
    }

    private void sendGift() {
        // Gifts always go to seat 0. An empty host seat (uid 0 or less) and the host sending to
        // themselves are both stopped with a dialog.
        RoomMemberInfo hostInfo = getSeatList().get(0);
        if (hostInfo.uid > 0) {
            if(hostInfo.uid == ServiceLocator.get(AccountManager.class).getUid()) {
                ToastUtil.showDialog(this, "提示", "你是主播，不能赠送礼物给自己哦~", null, "我知道了");
            }
            else {
                HashMap<String, String> extra = new HashMap<>();
                extra.put("TYPE", "VoiceRoom");
                Analytics.onEventWithParams(CocoCoreApplication.getContext(), "CLICK_SEND_GIFT_BUTTON", extra);
                // The dialog target is the host uid, and its label is the host nickname with a
                // fixed prefix.
                showBuyGiftDialog(hostInfo.uid, "[主播]" + hostInfo.nickName);
            }
        }
        else {
            ToastUtil.showDialog(this, "提示", "主播位置为空，暂时不能赠送~", null, "我知道了");
        }
    }

    private void sendLollyGift() {
        // With no lollies, a toast shows the seconds left: interval plus last time minus now.
        // Example: interval 300, last 1000, now 1100 gives 200.
        if(ServiceLocator.get(VoiceRoomService.class).getLollyCount() == 0) { //无糖果时给提示，什么也不处理
            long currentTime = ServiceLocator.get(AccountManager.class).getServerTime()/1000;
            long lastTime = ServiceLocator.get(VoiceRoomService.class).getLastLollyTime();
            long time = ServiceLocator.get(VoiceRoomService.class).getLollyInterval();
            long totalTime = time;
            long delta = totalTime + lastTime - currentTime;
            ToastUtil.show(String.format("请等待%d秒 即可获得第一颗糖果", delta));
        }
        else {
            RoomMemberInfo hostInfo = getSeatList().get(0);
            if (hostInfo.uid > 0) {
                if(hostInfo.uid == ServiceLocator.get(AccountManager.class).getUid()) {
                    ToastUtil.showDialog(this, "提示", "你是主播，不能赠送礼物给自己哦~", null, "我知道了");
                }
                else {

                    // Sends the whole current lolly count to the host at once, after the same seat
                    // 0 checks as sendGift.
                    ServiceLocator.get(VoiceRoomService.class).sendLolly(ServiceLocator.get(VoiceRoomService.class).getLollyCount());
                }
            }
            else {
                ToastUtil.showDialog(this, "提示", "主播位置为空，暂时不能赠送~", null, "我知道了");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.debug(tag, "onActivityResult requestCode = " + requestCode + ",resultCode = " + resultCode);
        // Only RESULT_OK with non-null data is handled. Request 1000 is the image chooser, 24
        // a typed file message and 100 a music pick.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1000:
                    AppLogger.debug(tag, "从选择照片返回");

                    // Selected images are read from ChooseImgConfig, not from the intent extras.
                    List<ChatMessage> photoEntities = ServiceLocator.get(ChooseImgConfig.class).getSelectedImages();
                    sendImages(photoEntities);
                    break;
                case 24:
                    String filePath = data.getStringExtra("data");
                    // The message type defaults to 4 when the result carries no "type" extra.
                    int type = data.getIntExtra("type", 4);
                    ServiceLocator.get(VoiceRoomService.class).sendTypedMessage(filePath, type);
                    break;

                case 100:
                    // Music picks are handed to the player manager along with a callback built on
                    // this activity.
                    ServiceLocator.get(MusicPlayerManager.class).handleMusicResult(data, new PhotoResultCallback(this));
                    break;

                default:
                    break;
            }
        } else {
            AppLogger.error(tag, "onActivityResult \u5931\u8D25\uff0crequestCode = " + requestCode + ",data == null ? "
                    + (data == null));
        }

    }

    private void sendImages(List<ChatMessage> photoEntities) {
        // Scrolls to the last row before the asynchronous send task starts.
        chatListView.setSelectedPosition(chatListView.getCount() - 1);
        new RoomSendImagesTask(this, photoEntities).execute();
    }

    private void sendMessageItem(ChatMessage item) {
        ServiceLocator.get(VoiceRoomService.class).sendMessage(item);
    }

    private void openImageChooser() {
        ImageChooserActivity.start(this, "muti", true);
    }

    private void sendTextMessage() {
        String text = inputEditText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            VoiceRoomInfo roomInfo = getRoomInfo();
            // Only kind 0 rooms check skill buffers. A type 2 buffer for the room blocks the send
            // with a dialog, and a type 3 buffer under "NULL_RID" routes the text through
            // sendSecretText instead of sendText.
            if (roomInfo != null && roomInfo.getKind() == 0) {
                if(ServiceLocator.get(SkillLevelConfig.class).getSkillBuffer(2, roomInfo.getRid()) != null) {
                    SkillJinyanFragment dialogFragment = SkillJinyanFragment.newInstance();
                    dialogFragment.show(getSupportFragmentManager(), "SkillJinyanFragment");
                }
                else {
                    Analytics.onEvent(CocoCoreApplication.getContext(), "132");

                    if (ServiceLocator.get(SkillLevelConfig.class).getSkillBuffer(3, "NULL_RID") != null) {
                        ServiceLocator.get(SkillLevelConfig.class).sendSecretText(text);
                    }
                    else {
                        ServiceLocator.get(VoiceRoomService.class).sendText(text);
                    }
                }
            }
            else {
                Analytics.onEvent(CocoCoreApplication.getContext(), "132");
                ServiceLocator.get(VoiceRoomService.class).sendText(text);
            }

            // The field is cleared on every non-empty attempt, including one blocked by the skill
            // dialog.
            inputEditText.setText("");
        }
    }

    /**
     * The watcher is added to the input field in initViews2; the tip runnable is posted on tipBar
     * and cancelled in onDestroy.
     */
    private TextWatcher inputTextWatcher = new InputTextWatcher2(this);

    private final Runnable hideTipRunnable = new HideTipRunnable(this);

    private void loadRoomMessages(boolean playGifts) {
        List<RoomMessage> roomMessages = ServiceLocator.get(VoiceRoomService.class).getRoomMessages();
        chatAdapter.setItems(ServiceLocator.get(VoiceRoomService.class).getChatMessages());
        // Walks from the newest message down to index 1. Only the newest unplayed type 22 message
        // is queued for the gift view, and every unplayed type 22 message passed is marked played.
        // Example: five messages with unplayed type 22 at indices 4 and 2 queue index 4 and mark
        // both as played.
        if ((playGifts) && (roomMessages != null)) {
            boolean played = false;
            for (int i = roomMessages.size() - 1; i > 0; i--) {
                RoomMessage msg = roomMessages.get(i);
                if (msg.getType() == 22 && !msg.isPlayed()) {
                    if(!played) {
                        giftWebView.enqueueIfHtml(msg);
                        played = true;
                    }
                    msg.setPlayed(true);
                }
            }
        }
    }

    public void onNewMessage(RoomMessage message) {
        // Every new message goes to the gift view, and enqueueIfHtml decides whether to play it.
        giftWebView.enqueueIfHtml(message);
        // When the last row is visible the counter resets and its label hides; otherwise the
        // counter grows, and above 99 the label reads "99+", so a 100th unread shows "99+".
        if (chatListView.getLastVisiblePosition() == chatListView.getCount() - 1) {
            unreadCountText.setVisibility(View.GONE);
            unreadCount = 0;
        }
        else {
            unreadCount++;
            unreadCountText.setVisibility(View.VISIBLE);
            String newMsg = unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
            unreadCountText.setText(newMsg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            // KEYCODE_UNKNOWN finishes the activity when the fragment back stack holds at most one
            // entry, and pops one entry otherwise.
            case KeyEvent.KEYCODE_UNKNOWN:
                if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                    finish();
                    result = true;
                }
                else {
                    getSupportFragmentManager().popBackStack();
                    result = true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys go to the room service, and returning true keeps the default volume
                // handling from running.
                ServiceLocator.get(VoiceRoomService.class).volumeUp();
                result = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ServiceLocator.get(VoiceRoomService.class).volumeDown();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void hideUnreadCount() {
        // Resets only when the label is showing, so repeated calls while it is hidden do nothing.
        if (unreadCountText.getVisibility() != View.GONE) {
            unreadCountText.setVisibility(View.GONE);
            unreadCount = 0;
        }
    }

    public void showBuyGiftDialog(int targetUid, String targetNickName) {
        // Room info must be non-null, since its rid is passed on. The same map, holding
        // "conversation" set to 8, goes to both the dialog and its callback.
        VoiceRoomInfo roomInfo = ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("conversation", 8);

        BuyGiftDialogFragment.newInstance(targetNickName, targetUid, false, roomInfo.getRid(), this, map, new GiftDialogCallback(this, roomInfo, map));
    }
    /**
     * Music and voice listeners are kept as fields so the same instances can be removed from the
     * managers that received them.
     */
    private MusicPlayerListener<MusicPlayerEvent> musicPlayerListener = new MusicPlayerEventListener(this);

    private MusicListListener musicListCallback = new MusicListCallback(this);
    private MusicClickListener musicClickCallback = new MusicClickCallback(this);
    private VoiceMicStateListener voiceStateListener = new VoiceStateListener(this);
    private RoomStateCallback roomStateListener = new RoomStateRefresher(this);
    /**
     * Stays null until startLollyAnimation finds it in the floating view, which is why onDestroy
     * checks it.
     */
    LollyProgressView floatLollyProgress;
    private MusicListAdapter musicAdapter;

    private TextView lollyCountText;



}
