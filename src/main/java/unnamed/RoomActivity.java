/*
 * Drives a floating voice-room window: it inflates the room layout, binds five seat slots, a chat
 * list and a compose bar, and redraws them from room data fetched fresh from ServiceLocator2's
 * MainApi on every call. show() and hide() pair the member-change listener, the sync start and
 * stop, and the media stop, while registerEvent() and unregisterEvent() pair five event
 * subscriptions, so each add needs its matching remove. Clicks reach onClick and are routed to
 * sending text, the emoji and photo popups, self-mute, joining or leaving a seat, or a per-seat
 * menu built from the viewer's role. Both popups resize one shared input container through
 * containerParams, using the parent size captured when a popup opens.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnetec.coco.floatwindow.FloatService;
import com.valnetec.common.room.dialog.ModifySpeakerVolume;
import com.valnetec.common.ui.widget.ChatLoadingListView;
import com.valnetec.core.CocoCoreApplication;

import java.util.HashSet;
import java.util.List;

/**
 * Acts as the click listener for the send, tool, mute, micro and seat views, as the emoji result
 * callback through onResult, and as the adapter's load-more listener, whose onRefresh clears the
 * unread badge.
 */
public class RoomActivity extends FloatController implements View.OnClickListener, ResultCallback,
        ChatRefreshListener, ResultCallback2 {
    static final String TAG = RoomActivity.class.getSimpleName();
    private TextView titleText;
    private ImageView faceButton;
    private ImageView toolButton;
    private View chatPanel;
    private View toolsPanel;
    private View collapsedPanel;
    private TextView unreadBadge;
    private ImageView muteIcon, speakIcon;
    private ImageView voiceIcon;
    private TextView speakModeText;
    /**
     * Every per-seat array, including speakingWaves and vestIcons further down, is indexed 0 to 4
     * to match getSeats().get(i); the loops in this class hard-code 5, so the lengths and those
     * loops must change together.
     */
    private ImageView[] avatars = new ImageView[5];
    private TextView[] hostMarks = new TextView[5];
    private TextView[] adminMarks = new TextView[5];
    private View[] lockedViews = new View[5];
    private View[] joinHintViews = new View[5];
    private View[] muteMarks = new View[5];
    /**
     * Unlike the other seat arrays, these name views are found directly in rootView through
     * nameIds, not inside each seat container.
     */
    private TextView[] seatNameTexts = new TextView[5];
    private View inputHintView, inputNoticeView;
    EditText inputEdit;
    Button sendButton;
    ChatLoadingListView messageList;
    protected ChatMessageAdapter messageAdapter;
    PopupWindow inputPopup;
    PopupWindow gridPopup;
    /**
     * Captured once in initViews from the input container's layout params; the resize code later
     * writes new values into that same params object, and resizeForInput subtracts
     * originalTopMargin from the parent height.
     */
    int originalHeight;
    DialogRefreshObserver mediaObserver;
    PhotoPickerView photoPicker;
    FrameLayout.LayoutParams containerParams;
    int originalTopMargin;
    /**
     * Blocks a second micro-button request while one is pending; onClick sets it before branching,
     * and in this class only the refused-request and no-free-seat branches clear it again.
     */
    boolean joinPending;
    /**
     * Read once at construction from the current user; it is compared with seat uids, the room
     * owner uid and the admin set to decide badges, menus and the micro button's action.
     */
    int myUid;
    InputMethodManager inputMethodManager;
    ViewGroup inputContainer;
    /**
     * Bound to the main looper, so the media observer's callbacks and the delayed picker refresh
     * run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private View[] speakingWaves = new View[5];
    private ImageView[] vestIcons = new ImageView[5];
    /**
     * Recomputed by every refreshSeats; it picks the micro icon, and in onClick a true value turns
     * the micro button into a leave-seat request.
     */
    boolean hasSelfSeat = false;
    /**
     * refreshSeats resets this to true and sets it false as soon as any seat has status 1; onClick
     * takes the join path only while it is false and shows the no-free-seat tip otherwise.
     */
    private boolean hasEmptySeat = false;
    /**
     * Counts messages that arrived while the list was not scrolled to the bottom; it resets when
     * the user is at the bottom or when onRefresh hides the badge.
     */
    private int unreadCount = 0;

    // ================= Event Listeners =================

    ResultCallback3 kickCallback = new KickMemberCallback(this, context);

    /**
     * Each listener receives this instance. The EventListener fields are registered in
     * registerEvent and removed in unregisterEvent using the same objects, and
     * memberChangeListener is added in show and removed in hide.
     */
    private EventListener newMessageListener = new MessageListUpdateListener(this);

    private EventListener messageRefreshListener = new MessageListRefreshListener(this);

    private IdListCallback memberChangeListener = new RoomMemberChangeListener(this);

    private EventListener chatMessageListener = new ChatMessageListener(this);

    private EventListener roomRefreshListener = new RoomRefreshListener(this);

    private EventListener roomEventListener = new RoomEventListener(this);

    // ================= End Listeners =================

    public RoomActivity(ViewGroup host, ViewGroup styleHost) {
        super(host, styleHost);
        // initViews reads rootView and context, so this call has to stay after the super
        // constructor.
        initRoomState();
    }

    private void initRoomState() {
        myUid = ServiceLocator2.get(UserManager.class).getCurrentUser().uid;
        initViews();
    }

    @Override
    protected View createRootView() {
        // Inflating with a null parent means no parent layout params are applied to the root view
        // at this point.
        return LayoutInflater.from(context).inflate(R.layout.float_room_main, null);
    }

    @Override
    public void show() {
        super.show();
        chatPanel.setVisibility(View.VISIBLE);
        toolsPanel.setVisibility(View.VISIBLE);
        collapsedPanel.setVisibility(View.GONE);
        // Seats are redrawn before the member listener and sync start, so the slots already match
        // the current data when the first member-change callback arrives.
        refreshSeats();
        ServiceLocator2.get(MainApi.class).addIdListener(memberChangeListener);
        ServiceLocator2.get(MainApi.class).startSync();
        // Media playback is stopped both when the window is shown and when it is hidden.
        stopMedia();
        showStatusTip();
        refreshMessages();
        // Jumps to the newest message, now that refreshMessages has loaded the current list into
        // the adapter.
        messageList.setSelectedPosition(messageAdapter.getCount());
    }

    @Override
    public void hide() {
        super.hide();
        hideKeyboard();
        hidePopups();
        // Undoes the registration that showPhotoPicker makes each time the photo popup opens.
        context.getContentResolver().unregisterContentObserver(mediaObserver);
        ServiceLocator2.get(MainApi.class).removeIdListener(memberChangeListener);
        ServiceLocator2.get(MainApi.class).stopSync();
        stopMedia();
    }

    private void stopMedia() {
        MediaManager.stop();
    }

    // ================= Public UI Methods =================

    public void showInput() {
        setPanelVisible(false);
        inputEdit.requestFocus();
        switchToTextInput();
    }

    /**
     * A false argument collapses the chat and tools panels only in landscape; in portrait it
     * changes nothing, so the panels stay as they are.
     */
    void setPanelVisible(boolean showChat) {
        if (showChat) {
            chatPanel.setVisibility(View.VISIBLE);
            toolsPanel.setVisibility(View.VISIBLE);
            collapsedPanel.setVisibility(View.GONE);
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            chatPanel.setVisibility(View.GONE);
            toolsPanel.setVisibility(View.GONE);
            collapsedPanel.setVisibility(View.VISIBLE);
        }
    }

    public void showToolPanel() {
        hideKeyboard();
        // The panels are re-expanded only when the emoji popup is absent or closed, because that
        // popup relies on the collapsed layout.
        if (inputPopup == null || !inputPopup.isShowing()) {
            setPanelVisible(true);
            showHostInput();
        }
    }

    // ================= View Initialization =================

    private void initViews() {
        titleText = (TextView) rootView.findViewById(R.id.float_room_title);
        collapsedPanel = rootView.findViewById(R.id.float_room_tool_collapsed);
        speakModeText = (TextView) rootView.findViewById(R.id.float_room_speak_mode_text);

        // borderIds and nameIds are parallel arrays: index i is seat slot i in every per-seat
        // array and in getSeats().
        int[] borderIds = new int[] {
                R.id.float_room_seat_1, R.id.float_room_seat_2, R.id.float_room_seat_3,
                R.id.float_room_seat_4, R.id.float_room_seat_5
        };
        int[] nameIds = new int[] {
                R.id.float_room_seat_1_name, R.id.float_room_seat_2_name,
                R.id.float_room_seat_3_name, R.id.float_room_seat_4_name, R.id.float_room_seat_5_name
        };

        for (int i = 0; i < 5; i++) {
            View container = rootView.findViewById(borderIds[i]);
            speakingWaves[i] = container.findViewById(R.id.float_room_speaking_broadcast);
            avatars[i] = (ImageView) container.findViewById(R.id.float_room_microphone_avatar);
            hostMarks[i] = (TextView) container.findViewById(R.id.float_room_host_flag);
            adminMarks[i] = (TextView) container.findViewById(R.id.float_room_manager_flag);
            muteMarks[i] = container.findViewById(R.id.float_room_muted_flag);
            vestIcons[i] = (ImageView) container.findViewById(R.id.float_room_posititon_vest);
            lockedViews[i] = container.findViewById(R.id.float_room_lock_view);
            joinHintViews[i] = container.findViewById(R.id.float_room_join_view);
            // All five seat containers send clicks to onClick, where the container id selects the
            // seat index and the 1-based menu position.
            container.setOnClickListener(this);
        }

        for (int i = 0; i < 5; i++) {
            seatNameTexts[i] = (TextView) rootView.findViewById(nameIds[i]);
        }

        rootView.findViewById(R.id.float_room_close_btn).setOnClickListener(new ActionClickListener2(this));
        rootView.findViewById(R.id.float_room_messages_list)
                .setOnTouchListener(new RoomTouchListener(this));
        inputHintView = rootView.findViewById(R.id.float_room_input_hint_view);
        inputNoticeView = rootView.findViewById(R.id.float_room_input_notice_view);
        // A kind-0 room starts with the notice view instead of the hint; switchToTextInput and
        // showHostInput toggle these two views only for kind 1.
        if (getRoom().getKind() == 0) {
            inputHintView.setVisibility(View.GONE);
            inputNoticeView.setVisibility(View.VISIBLE);
        }

        rootView.findViewById(R.id.float_room_compose_box).setOnClickListener(
                new ChatInputFocusClickListener(this));

        inputEdit = (EditText) rootView.findViewById(R.id.float_room_text_input);
        inputEdit.setOnClickListener(new ChatInputDelayedFocusListener(this));
        inputEdit.addTextChangedListener(new ChatInputTextWatcher(this));
        inputEdit.setOnTouchListener(new ChatScrollTouchListener(this));

        messageList = (ChatLoadingListView) rootView.findViewById(R.id.float_room_messages_list);
        messageList.setCanRefresh(false);
        messageAdapter = new ChatMessageAdapter(context);
        messageList.setAdapter(messageAdapter);
        messageAdapter.setLoadMoreListener(this);

        sendButton = (Button) rootView.findViewById(R.id.float_room_send_btn);
        sendButton.setOnClickListener(this);

        faceButton = (ImageView) rootView.findViewById(R.id.float_room_emoji_btn);
        rootView.findViewById(R.id.float_room_face_tool_btn).setOnClickListener(this);

        toolButton = (ImageView) rootView.findViewById(R.id.float_room_compose_tool_btn);
        toolButton.setOnClickListener(this);

        voiceIcon = (ImageView) rootView.findViewById(R.id.float_room_compose_voice_btn);

        rootView.findViewById(R.id.float_room_photo_tool_btn).setOnClickListener(this);
        muteIcon = (ImageView) rootView.findViewById(R.id.float_room_muted_icon);
        rootView.findViewById(R.id.float_room_self_mute_btn).setOnClickListener(this);
        speakIcon = (ImageView) rootView.findViewById(R.id.float_room_micro_icon);
        rootView.findViewById(R.id.float_room_micro_btn).setOnClickListener(this);

        // Keeps the container's parent and its layout params. The resize methods change this same
        // params object and push it back with updateViewLayout, so originalHeight and
        // originalTopMargin are the only record of the starting values.
        inputContainer = (ViewGroup) container.getParent();
        containerParams = (FrameLayout.LayoutParams) inputContainer.getLayoutParams();
        originalHeight = containerParams.height;
        originalTopMargin = containerParams.topMargin;
        chatPanel = rootView.findViewById(R.id.float_room_full_view);
        toolsPanel = rootView.findViewById(R.id.float_room_compose_toolbar);

        // Built once with the main-thread handler; showPhotoPicker registers it on the external
        // images URI and hide unregisters it.
        mediaObserver = new DialogRefreshObserver(this, handler);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        unreadBadge = (TextView) rootView.findViewById(R.id.float_room_chat_pending_banner);
        unreadBadge.setOnClickListener(new ChatScrollClickListener(this));

    }

    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }

    /**
     * Maps five known format strings to vest drawables; a null, empty or unrecognised format hides
     * the view. It is also called for empty seats, passing their uid of 0 or less.
     */
    private void setVestIcon(int uid, ImageView vestView) {
        String format = ServiceLocator2.get(MainApi.class).getFormat(uid);
        if (format != null && !"".equals(format)) {
            vestView.setVisibility(View.VISIBLE);
            if (format.equals("vest_host")) {
                vestView.setImageResource(R.drawable.vest_host);
            } else if (format.equals("vest_admin")) {
                vestView.setImageResource(R.drawable.vest_admin);
            } else if (format.equals("vest_1")) {
                vestView.setImageResource(R.drawable.vest_1);
            } else if (format.equals("vest_2")) {
                vestView.setImageResource(R.drawable.vest_2);
            } else if (format.equals("vest_3")) {
                vestView.setImageResource(R.drawable.vest_3);
            } else {
                vestView.setVisibility(View.GONE);
            }
        } else {
            vestView.setVisibility(View.GONE);
        }
    }

    final void refreshSeats() {
        final VoiceRoomInfo settings = getRoom();
        titleText.setText(settings.getTitle());
        if (settings.getHostSpeakOnly() == 1) {
            speakModeText.setText("当前为:只允许房主与管理员说话");
        } else {
            speakModeText.setText("当前为:所有人说话模式");
        }
        // The same hasUpdate() check drives the self-mute toggle in onClick, so this icon and that
        // toggle read the same state.
        if (ServiceLocator2.get(MainApi.class).hasUpdate()) {
            muteIcon.setImageResource(R.drawable.float_room_icon_muted);
        } else {
            muteIcon.setImageResource(R.drawable.float_room_icon_unmuted);
        }

        // Indexes 0 to 4 are read without a size check, so the seat list must hold at least five
        // entries.
        List<SeatInfo> bannerList = getSeats();
        // Both flags are reset before the loop, so each refresh derives them only from the current
        // seat list.
        hasSelfSeat = false;
        hasEmptySeat = true;

        for (int i = 0; i < 5; i++) {
            SeatInfo seat = bannerList.get(i);

            // Reset all visibility
            avatars[i].setVisibility(View.GONE);
            // Views are reused across refreshes, so every mark is hidden first and then only the
            // ones that apply are shown again.
            hostMarks[i].setVisibility(View.GONE);
            adminMarks[i].setVisibility(View.GONE);
            lockedViews[i].setVisibility(View.GONE);
            joinHintViews[i].setVisibility(View.GONE);
            muteMarks[i].setVisibility(View.GONE);

            if (seat.uid > 0) {
                // Occupied seat
                if (seat.headImg != null && Patterns.WEB_URL.matcher(seat.headImg).matches()) {
                    // The avatar is loaded as a thumbnail only when headImg matches
                    // Patterns.WEB_URL; a null or non-URL value falls back to the default
                    // drawable.
                    ImageLoadHelper.displayThumbnail(seat.headImg, avatars[i],
                            R.drawable.seat_avatar_default);
                } else {
                    avatars[i].setImageResource(R.drawable.seat_avatar_default);
                }
                String name = ServiceLocator2.get(ContactService.class).getDisplayName(seat.uid,
                        seat.nickName);
                seatNameTexts[i].setText(name);
                avatars[i].setVisibility(View.VISIBLE);

                // The owner check comes first, so an owner who is also in the admin set shows only
                // the host mark.
                if (seat.uid == getRoom().getUid()) {
                    hostMarks[i].setVisibility(View.VISIBLE);
                    adminMarks[i].setVisibility(View.GONE);
                } else if (getAdminUids().contains(seat.uid)) {
                    adminMarks[i].setVisibility(View.VISIBLE);
                    hostMarks[i].setVisibility(View.GONE);
                } else {
                    hostMarks[i].setVisibility(View.GONE);
                    adminMarks[i].setVisibility(View.GONE);
                }

                if (seat.isSilenced) {
                    muteMarks[i].setVisibility(View.VISIBLE);
                } else {
                    muteMarks[i].setVisibility(View.GONE);
                }

                if (seat.uid == myUid) {
                    hasSelfSeat = true;
                }
            } else {
                // Empty or locked seat
                switch (seat.seatStatus) {
                    // Status 1 shows the join hint and clears hasEmptySeat; status 2 shows the
                    // lock. Any other status leaves every mark hidden and keeps the name text from
                    // the previous refresh.
                    case 1:
                        joinHintViews[i].setVisibility(View.VISIBLE);
                        seatNameTexts[i].setText("我上麦");
                        hasEmptySeat = false;
                        break;
                    case 2:
                        lockedViews[i].setVisibility(View.VISIBLE);
                        seatNameTexts[i].setText("已锁定");
                        break;
                }
            }

            // Applied to every slot, occupied or not, so a vest disappears when its seat empties.
            setVestIcon(seat.uid, vestIcons[i]);
        }

        // The micro icon shows the leave action when the user holds a seat and the join action
        // otherwise, matching the branch onClick takes.
        if (hasSelfSeat) {
            speakIcon.setImageResource(R.drawable.icon_down_mic);
        } else {
            speakIcon.setImageResource(R.drawable.icon_up_mic);
        }
    }

    /**
     * Shows the speaking wave for each occupied seat whose uid is in uids and whose holder may
     * speak: the owner, a uid in the admin set, any holder when hostSpeakOnly is 0, or any holder
     * when the current user is a system admin. Silenced seats and seats not in the list are
     * hidden, so each call replaces the previous set. A null list returns early and leaves the
     * waves as they were.
     */
    void onRoomMemberChanged(List<Integer> uids) {
        if (uids == null) {
            return;
        }

        List<SeatInfo> bannerList = getSeats();
        VoiceRoomInfo room = getRoom();

        for (int i = 0; i < 5; i++) {
            SeatInfo seat = bannerList.get(i);
            if (seat.uid > 0 && uids.contains(seat.uid)) {
                boolean canSpeak = room.getUid() == seat.uid
                        || getAdminUids().contains(seat.uid)
                        || room.getHostSpeakOnly() == 0
                        || ServiceLocator2.get(UserManager.class).isAdmin();

                if (seat.isSilenced || !canSpeak) {
                    speakingWaves[i].setVisibility(View.INVISIBLE);
                } else {
                    speakingWaves[i].setVisibility(View.VISIBLE);
                    // The wave's background must be an AnimationDrawable for this cast; the
                    // animation is started only when it is not already running, so repeated
                    // callbacks do not restart it.
                    AnimationDrawable anim = (AnimationDrawable) speakingWaves[i].getBackground();
                    if (!anim.isRunning()) {
                        anim.start();
                    }
                }
            } else {
                speakingWaves[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    final void refreshMessages() {
        List<ChatMessage> messages = ServiceLocator2.get(MainApi.class).getChatMessages();
        // The adapter receives the whole current list from MainApi each time; no merging happens
        // here.
        messageAdapter.setData(messages);
    }

    /**
     * When the last visible row is the last row, the user is at the bottom, so the list follows
     * the new message and the badge is cleared. Otherwise the counter grows and the badge shows
     * it, capped in text: after 100 unseen messages the badge reads "99+" while unreadCount keeps
     * counting.
     */
    protected void updateUnreadBadge() {
        boolean shouldScroll = false;
        if (messageList.getLastVisiblePosition() == messageList.getCount() - 1) {
            shouldScroll = true;
            unreadBadge.setVisibility(View.GONE);
            unreadCount = 0;
        } else {
            unreadCount++;
            unreadBadge.setVisibility(View.VISIBLE);
            String text = unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
            unreadBadge.setText(text);
        }
        if (shouldScroll) {
            messageList.setSelectedPosition(messageAdapter.getCount());
        }
    }

    // ================= Data Helpers =================

    private List<SeatInfo> getSeats() {
        // None of these helpers caches anything; each call asks MainApi again, so the results
        // always reflect its current state.
        return ServiceLocator2.get(MainApi.class).getBannerList();
    }

    private SeatInfo getSeat(int index) {
        return ServiceLocator2.get(MainApi.class).getItemAt(index);
    }

    final VoiceRoomInfo getRoom() {
        return ServiceLocator2.get(MainApi.class).getSettings();
    }

    final HashSet<Integer> getAdminUids() {
        return ServiceLocator2.get(MainApi.class).getTagSet();
    }

    // ================= Click Handler =================

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.float_room_send_btn:
                sendMessage();
                break;

            case R.id.float_room_compose_tool_btn:
            case R.id.float_room_face_tool_btn:
                onInputButton();
                break;

            case R.id.float_room_photo_tool_btn:
                onPhotoButton();
                break;

            case R.id.float_room_self_mute_btn:
                // The toggle reads hasUpdate(): when it is true, getOwners() is called and the
                // unmuted icon is shown; otherwise getNotes() is called and the muted icon is
                // shown. The icon and tip change at once, without waiting for hasUpdate to change.
                if (ServiceLocator2.get(MainApi.class).hasUpdate()) {
                    ServiceLocator2.get(MainApi.class).getOwners();
                    muteIcon.setImageResource(R.drawable.float_room_icon_unmuted);
                    PopupHelper.showFloatTip("已关闭静音");
                } else {
                    ServiceLocator2.get(MainApi.class).getNotes();
                    muteIcon.setImageResource(R.drawable.float_room_icon_muted);
                    PopupHelper.showFloatTip("已开启静音");
                }
                FloatViewManager.getInstance().showMiddlePanel();
                break;

            case R.id.float_room_micro_btn:
                // A second tap while a request is pending is ignored.
                if (joinPending) {
                    break;
                }
                joinPending = true;

                // Three outcomes: a user who holds a seat sends a leave request; when hasEmptySeat
                // is false, a join request with position -1 is sent after the SkillService check;
                // otherwise the no-free-seat tip is shown and the guard is released.
                if (hasSelfSeat) {
                    showLoading();
                    ServiceLocator2.get(MainApi.class).deleteNamedDetails(getRoom().getRid(),
                            new SeatStepDownCallback(this, this));
                } else if (!hasEmptySeat) {
                    // A non-null return from setString(2, rid) is treated as a refusal: the guard
                    // is cleared and the failure tip is shown, with no request sent.
                    if (ServiceLocator2.get(SkillService.class).setString(2,
                            getRoom().getRid()) != null) {
                        joinPending = false;
                        PopupHelper.showFloatTip(context.getString(R.string.float_request_failed));
                        break;
                    }
                    showLoading();
                    ServiceLocator2.get(MainApi.class).fetchNamed(getRoom().getRid(), -1,
                            new SeatJoinFallbackCallback(this, this));
                } else {
                    joinPending = false;
                    PopupHelper.showFloatTip("当前房间无空位置，无法上麦");
                }
                break;

            // Each seat id maps to a 0-based getSeat index and a 1-based menu position; for
            // example seat_3 reads getSeat(2) and passes 3.
            case R.id.float_room_seat_1:
                Logger2.debug("FloatService", "member click");
                showSeatMenu(getSeat(0), 1);
                break;

            case R.id.float_room_seat_2:
                showSeatMenu(getSeat(1), 2);
                break;

            case R.id.float_room_seat_3:
                showSeatMenu(getSeat(2), 3);
                break;

            case R.id.float_room_seat_4:
                showSeatMenu(getSeat(3), 4);
                break;

            case R.id.float_room_seat_5:
                showSeatMenu(getSeat(4), 5);
                break;
        }
    }

    // ================= Seat Menu =================

    private void showSeatMenu(SeatInfo seat, int position) {
        // Any one of three roles allows management: room owner, membership in the room's admin
        // set, or system admin.
        boolean isHost = getRoom().getUid() == myUid;
        boolean isAdmin = getAdminUids().contains(myUid);
        boolean isSystemAdmin = ServiceLocator2.get(UserManager.class).isAdmin();
        boolean canManage = isHost || isAdmin || isSystemAdmin;

        MenuPanel menu = new MenuPanel(context, rootView);

        // Own seat: a single leave item. Another user's seat: a listen toggle for everyone, plus
        // move-down, lock and remove for managers. Status-1 empty seat: a manager menu, or a
        // direct join for other users. Status-2 seat: a manager menu or a locked tip. Any other
        // empty status shows nothing.
        if (seat.uid > 0) {
            if (seat.uid == myUid) {
                menu.addItem("下麦", new ReleaseClickListener(this));
                menu.showPanel();
            } else {
                boolean isMuted = seat.isSilenced;
                menu.addItem(isMuted ? "取消不听" : "不听此人",
                        new MuteClickListener(this, seat, isMuted));
                if (canManage) {
                    menu.addItem("下麦此人", new KickClickListener(this, seat, position));
                    menu.addItem("锁定此位置", new LockClickListener(this, seat, position));
                    menu.addItem("请离房间", new BanClickListener(this, seat));
                }
                menu.showPanel();
            }
        } else {
            switch (seat.seatStatus) {
                case 1:
                    if (canManage) {
                        menu.addItem("移动到此位置", new SeatMoveClickListener(this, position));
                        menu.addItem("拉人上麦", new SeatReleaseListener(this, position));
                        menu.addItem("锁定该位置", new SeatLockClickListener(this, position));
                        menu.showPanel();
                    } else if (ServiceLocator2.get(SkillService.class).setString(2,
                            getRoom().getRid()) != null) {
                        PopupHelper.showFloatTip(context.getString(R.string.float_request_failed));
                    } else {
                        // The direct join passes the 1-based position of the tapped seat, while
                        // the micro button passes -1.
                        showLoading();
                        ServiceLocator2.get(MainApi.class).fetchNamed(getRoom().getRid(), position,
                                new SeatJoinCallback(this, this));
                    }
                    break;
                case 2:
                    if (canManage) {
                        menu.addItem("移动到此位置", new SeatSwapClickListener(this, position));
                        menu.addItem("拉人上麦", new SeatFreeListener(this, position));
                        menu.addItem("解锁此位置", new SeatUnlockClickListener(this, position));
                        menu.showPanel();
                    } else {
                        PopupHelper.showFloatTip("此座位已锁定");
                    }
                    break;
            }
        }
    }

    void confirmKick(int position) {
        // The removal runs only if the user confirms, through the listener that receives the seat
        // position.
        showConfirmTip("你确定要将该成员请离房间吗？", new SeatKickMemberClickListener(this, position));
    }

    // ================= Events =================

    @Override
    protected void registerEvent() {
        // Each key below is unregistered in unregisterEvent with the same listener object; adding
        // a key here without its matching removal there leaves the listener subscribed.
        super.registerEvent();
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_VOICE_TEAM_ROOM_TIP",
                chatMessageListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM",
                roomRefreshListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_STATUS_UPDATED",
                roomEventListener);
        EventManager.getInstance().register(
                "com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE",
                newMessageListener);
        EventManager.getInstance().register(
                "com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VT_MESSAGE_LIST_UPDATED",
                messageRefreshListener);
    }

    @Override
    protected void unregisterEvent() {
        super.unregisterEvent();
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_VOICE_TEAM_ROOM_TIP",
                chatMessageListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM",
                roomRefreshListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_STATUS_UPDATED",
                roomEventListener);
        EventManager.getInstance().unregister(
                "com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE",
                newMessageListener);
        EventManager.getInstance().unregister(
                "com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VT_MESSAGE_LIST_UPDATED",
                messageRefreshListener);
    }

    // ================= Status Tips =================

    final void showStatusTip() {
        int statusCode = ServiceLocator2.get(MainApi.class).getVersionCode();
        // Only statuses 3, 4 and 5 show a tip; any other code returns at once. Each of the three
        // gets its own string resource and click listener.
        if (statusCode != 4 && statusCode != 3 && statusCode != 5) {
            return;
        }

        if (statusCode == 4) {
            FloatViewManager.getInstance().showActionTip(context.getResources().getString(R.string.float_room_patch_access_not_out),
                    new RoomBackClickListener(this));
        } else if (statusCode == 5) {
            FloatViewManager.getInstance().showActionTip(context.getResources().getString(R.string.float_room_patch_stopping),
                    new RoomCloseClickListener(this));
        } else if (statusCode == 3) {
            FloatViewManager.getInstance().showActionTip(context.getResources().getString(R.string.float_room_patch_alert),
                    new RoomDismissClickListener(this));
        }
    }

    // ================= Room Controls =================

    final void closeRoom() {
        VoiceRoomInfo settings = ServiceLocator2.get(MainApi.class).getSettings();
        // The request that uses the room id is skipped when settings are null, but the controllers
        // are still closed and the top panel hidden in either case.
        if (settings != null) {
            ServiceLocator2.get(MainApi.class).fetchNameDetails(settings.getRid(), null);
        }
        FloatViewManager.getInstance().closeTopControllers();
        FloatViewManager.getInstance().hideTopPanel();
    }

    final void showRoomMenu() {
        final VoiceRoomInfo settings = ServiceLocator2.get(MainApi.class).getSettings();
        final SettingsPanel panel = new SettingsPanel(context);
        panel.setMoreClickListener(new SeatRestoreListener(this, panel));

        int debugGain = PreferenceStore.get(CocoCoreApplication.getContext()).getInt("debug_gain", 0);
        int gainLevel = PreferenceStore.get(CocoCoreApplication.getContext()).getInt("gain_level", 0);
        View audioTypeView = LayoutInflater.from(context).inflate(R.layout.list_item_settings_with_text, null);
        final TextView audioTypeText = (TextView) audioTypeView.findViewById(R.id.settings_item_text);
        // A debug_gain of 0 shows automatic volume; any other value shows manual volume as
        // gainLevel out of 40, as a percentage. For example, a gain_level of 20 gives 20 / 40 ×
        // 100 = 50 %, and 40 gives 100 %.
        if (debugGain == 0) {
            audioTypeText.setText("自动音量");
        } else {
            audioTypeText.setText("手动音量 "
                    + ModifySpeakerVolume.percentFormat.format(gainLevel / 40.0f * 100.0f) + " %");
        }
        audioTypeView.setOnClickListener(new SeatConfirmClickListener(this, panel));
        panel.addView(audioTypeView);

        panel.addRow("查看房间人员", R.drawable.float_room_settings_members, false, false, null,
                new SeatResetClickListener(this, panel));

        // The speak-mode row is offered to the room owner, anyone in the admin set, or a system
        // admin; its label follows getHostSpeakOnly(), where 0 means free mode.
        if (isHost() || getAdminUids().contains(myUid)
                || ServiceLocator2.get(UserManager.class).isAdmin()) {
            View flowTypeView = LayoutInflater.from(context).inflate(R.layout.list_item_settings_speak_mode, null);
            TextView flowTypeText = (TextView) flowTypeView.findViewById(R.id.float_room_speak_mode_text);
            if (getRoom().getHostSpeakOnly() == 0) {
                flowTypeText.setText("自由模式");
            } else {
                flowTypeText.setText("管理模式");
            }
            flowTypeView.setOnClickListener(new SeatEditClickListener(this, panel, settings));
            panel.addView(flowTypeView);
        }

        // Only the owner gets the hide-room row; its checked state is true when getVisible()
        // returns 0.
        if (isHost()) {
            panel.addRow("隐藏房间", R.drawable.float_room_settings_speak_only, true,
                    getRoom().getVisible() == 0, new RoomSpeakOnlyListener(this),
                    new SeatPanelRevealListener(this, panel));
        }

        panel.addRow("退出房间", R.drawable.float_room_settings_exit, false, false, null,
                new RoomExitConfirmClickListener(this, panel));

        // The settings panel takes the side container and the room view becomes invisible; it is
        // not made visible again anywhere in this class.
        FloatViewManager.getInstance().setSideContainer(panel.getRootView());
        rootView.setVisibility(View.INVISIBLE);
    }

    final void showConfirmFromMenu(SettingsPanel panel, String message,
            View.OnClickListener confirmListener) {
        // When a panel is given it is dismissed first, so the confirmation tip does not appear
        // over the settings panel; a null panel skips that step.
        if (panel != null) {
            FloatViewManager.getInstance().dismissPanel(panel.getRootView());
        }
        showConfirmTip(message, confirmListener);
    }

    private boolean isHost() {
        return getRoom().getUid() == myUid;
    }

    // ================= Input Panels =================

    private void onInputButton() {
        // The soft keyboard and the photo popup are closed before the emoji popup toggles, so only
        // one input surface is open at a time.
        hideKeyboard();
        dismissGrid();
        toggleInputPopup();
    }

    /**
     * The keyboard and the emoji popup are closed first, so the photo popup is the only input
     * surface left open.
     */
    private void onPhotoButton() {
        hideKeyboard();
        hideToolPanel();
        showPhotoPicker();
    }

    private void sendMessage() {
        String text = inputEdit.getText().toString();
        // An empty field sends nothing. The text is not trimmed, so text that is only spaces is
        // still sent, and the field is cleared before the send.
        if (text.length() > 0) {
            inputEdit.setText("");
            messageList.setSelection(messageList.getCount() - 1);
            sendText(text);
        }
    }

    /**
     * Called when the keyboard changes; the list moves to the end, and whichever popup is open is
     * resized to the new layout.
     */
    public void onKeyboardChanged() {
        messageList.setSelection(messageAdapter.getCount());
        if (inputPopup != null && inputPopup.isShowing()) {
            resizeForInput();
        }
        if (gridPopup != null && gridPopup.isShowing()) {
            resizePhotoPicker();
        }
    }

    /**
     * A snapshot of parentView's size, taken when a popup opens; the resize methods reuse it, so
     * they reflect the size at the last open, not the current size.
     */
    private int viewHeight;
    private int viewWidth;

    private void toggleInputPopup() {
        viewHeight = parentView.getHeight();
        viewWidth = parentView.getWidth();

        // A stored height of 0 is replaced with the default, so a missing or zero preference never
        // yields a zero-height popup.
        int keyboardHeight = PreferenceStore.get(context).getInt(
                "soft_input_height", ChatDefaults.defaultKeyboardHeight);
        if (keyboardHeight == 0) {
            keyboardHeight = ChatDefaults.defaultKeyboardHeight;
        }

        // The popup is built once, and its height is fixed at that moment: in landscape,
        // viewHeight minus 148dp minus originalTopMargin; in portrait, the keyboard height.
        if (inputPopup == null) {
            if (FloatViewManager.getInstance().getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                inputPopup = PopupHelper.createEmojiPopup(context, this,
                        viewHeight - DensityUtil.dp(148f) - originalTopMargin);
            } else {
                inputPopup = PopupHelper.createEmojiPopup(context, this, keyboardHeight);
            }
            inputPopup.setOnDismissListener(new FloatWindowDismissListener(this));
        }

        if (inputPopup.isShowing()) {
            inputPopup.dismiss();
        } else {
            // Resizing happens after the popup is shown, and focus is requested last so the edit
            // box is active above the popup.
            inputPopup.showAtLocation(container, Gravity.BOTTOM, 0, 0);
            resizeForInput();
            inputEdit.setFocusable(true);
            inputEdit.setFocusableInTouchMode(true);
            inputEdit.requestFocus();
            inputEdit.findFocus();
            switchToTextInput();
        }
    }

    final void switchToTextInput() {
        // Only kind-1 rooms swap the hint and notice views; showHostInput performs the reverse
        // swap.
        if (getRoom().getKind() == 1) {
            inputHintView.setVisibility(View.GONE);
            inputNoticeView.setVisibility(View.VISIBLE);
        }
    }

    private void showHostInput() {
        if (getRoom().getKind() == 1) {
            inputHintView.setVisibility(View.VISIBLE);
            inputNoticeView.setVisibility(View.GONE);
        }
    }

    private void resizeForInput() {
        inputEdit.requestFocus();

        int keyboardHeight = PreferenceStore.get(context).getInt(
                "soft_input_height", ChatDefaults.defaultKeyboardHeight);
        if (keyboardHeight == 0) {
            keyboardHeight = ChatDefaults.defaultKeyboardHeight;
        }

        if (FloatViewManager.getInstance().getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, the container gets a fixed 148dp height and a width of viewWidth minus
            // floatLeftMargin minus 8dp. In portrait, only the height changes: with viewHeight
            // 1920, originalTopMargin 100 and keyboardHeight 800, it becomes 1920 - 100 - 800 =
            // 1020.
            containerParams.height = DensityUtil.dp(148f);
            containerParams.width = viewWidth - FloatService.floatLeftMargin - DensityUtil.dp(8f);
        } else {
            containerParams.height = viewHeight - originalTopMargin - keyboardHeight;
        }
        // The mutated shared params are pushed back here, and the panels then collapse, which
        // happens only in landscape.
        parentView.updateViewLayout(inputContainer, containerParams);
        setPanelVisible(false);
    }

    private void hideToolPanel() {
        if (inputPopup != null && inputPopup.isShowing()) {
            inputPopup.dismiss();
        }
        // Restores the kind-1 hint view whether or not the popup was open.
        showHostInput();
    }

    public void hidePopups() {
        hideToolPanel();
        dismissGrid();
    }

    /**
     * True when either popup is open; a popup that has not been created counts as closed.
     */
    public boolean isPopupShowing() {
        return (inputPopup != null && inputPopup.isShowing())
                || (gridPopup != null && gridPopup.isShowing());
    }

    // ================= Emoji =================

    @Override
    public void onResult(CharacterInfo character) {
        // The delete face sends a DEL key-down to the edit box, so it removes text the same way
        // the keyboard's delete key does; other faces are inserted only when their text is not
        // empty.
        if (character.getId() == R.drawable.biaoqing_shanchu) {
            KeyEvent deleteEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, deleteEvent);
        } else if (!TextUtils.isEmpty(character.getCharacter())) {
            EmojiParser.getInstance().insertFace(context, inputEdit, character);
        }
    }

    // ================= Photo Picker =================

    private void showPhotoPicker() {
        viewHeight = parentView.getHeight();
        viewWidth = parentView.getWidth();

        // The picker view is created once. On later opens it is reused, and a refresh task is
        // posted to run 500 ms later.
        if (photoPicker == null) {
            photoPicker = new PhotoPickerView(context);
            photoPicker.setSelectionListener(new MemberListUpdateCallback(this));
        } else {
            handler.postDelayed(new RoomPanelRefreshTask(this), 500L);
        }

        // dismissGrid sets gridPopup to null, so a new popup is built around the same picker the
        // next time.
        if (gridPopup == null) {
            gridPopup = PopupHelper.createPopup(context, photoPicker);
            gridPopup.setOnDismissListener(new FloatWindowDismissCleanup(this));
        }

        if (gridPopup.isShowing()) {
            // Closing through this toggle keeps the popup object, unlike dismissGrid, so the next
            // open reuses it.
            gridPopup.dismiss();
        } else {
            gridPopup.showAtLocation(container, Gravity.BOTTOM, 0, 0);
            // The media observer is registered on each open, and hide unregisters it.
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mediaObserver);
            inputEdit.requestFocus();
            resizePhotoPicker();
        }
    }

    private void resizePhotoPicker() {
        if (FloatViewManager.getInstance().getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            // Only landscape changes the height, to viewHeight minus originalTopMargin minus 88dp;
            // in portrait the params keep the values left by the last resize.
            containerParams.height = viewHeight - originalTopMargin - DensityUtil.dp(88f);
        }
        parentView.updateViewLayout(inputContainer, containerParams);
    }

    public void dismissGrid() {
        if (gridPopup != null && gridPopup.isShowing()) {
            gridPopup.dismiss();
            gridPopup = null;
        }
    }

    // ================= Send =================

    private void sendText(String text) {
        final VoiceRoomInfo settings = getRoom();
        // A kind-0 room first checks setString(2, rid): a non-null result shows the failure tip
        // and nothing is sent. Otherwise a non-null setString(3, "NULL_RID") sends the text
        // through deleteName and a null result sends it through setName. Every other room, and a
        // null room, logs the event and uses setName.
        if (settings != null && settings.getKind() == 0) {
            if (ServiceLocator2.get(SkillService.class).setString(2,
                    settings.getRid()) != null) {
                PopupHelper.showFloatTip(context.getString(R.string.float_request_failed));
            } else {
                Analytics.onEvent(CocoCoreApplication.getContext(), "132");
                if (ServiceLocator2.get(SkillService.class).setString(3, "NULL_RID") != null) {
                    ServiceLocator2.get(SkillService.class).deleteName(text);
                } else {
                    ServiceLocator2.get(MainApi.class).setName(text);
                }
            }
        } else {
            Analytics.onEvent(CocoCoreApplication.getContext(), "132");
            ServiceLocator2.get(MainApi.class).setName(text);
        }
    }

    void onSelectPhotos(List<String> photoPaths) {
        // The list jumps to the last row before the task that handles the chosen photo paths
        // starts.
        messageList.setSelection(messageList.getCount() - 1);
        new MemberLoadTask(this, photoPaths).execute(new Void[0]);
    }

    void onSelectPhoto(ImageInfo image) {
        ServiceLocator2.get(MainApi.class).applyUser(image);
    }

    // ================= Scroll =================

    @Override
    public void onRefresh() {
        // Clears the badge and the counter only while the badge is showing, so a refresh with no
        // badge leaves the count alone.
        if (unreadBadge.getVisibility() != View.GONE) {
            unreadBadge.setVisibility(View.GONE);
            unreadCount = 0;
        }
    }
}
