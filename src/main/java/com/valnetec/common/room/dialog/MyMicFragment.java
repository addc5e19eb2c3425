/*
 * Shows a full-screen dialog of actions for the user's own mic seat. onCreate reads the member and
 * seat number from the arguments. onCreateView caches the views, labels the mic toggle and hides
 * the game panel. onViewCreated then calls refreshBullFightView, which shows that panel only for
 * seat index 1 and a member with a positive uid. Listener and callback classes read and change
 * private state through the static accessors, and upDownSeat uses the upDownInProgress flag to
 * block a second leave-seat request while one is pending.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.BullFightService;
import unnamed.Logger2;
import unnamed.MainApi;
import unnamed.MyMicCloseClickListener;
import unnamed.MyMicJoinCallback;
import unnamed.MyMicLeaveSeatCallback;
import unnamed.MyMicStatsCallback;
import unnamed.MyMicSwitchClickListener;
import unnamed.MyMicToggleClickListener;
import unnamed.MyMicUpdateClickListener;
import unnamed.ServiceLocator2;
import unnamed.SeatMember;
import unnamed.ToastDialogUtil;
import unnamed.VoiceRoomInfo;

public class MyMicFragment extends FixedDialogFragment {

    /**
     * Static bridge so classes outside this one can run the private toast method; nothing inside
     * the class calls it directly.
     */
    public static void callShowInsufficientCoinsToast(MyMicFragment fragment) {
        fragment.showInsufficientCoinsToast();
    }

    public static void callUpDownSeat(MyMicFragment fragment) {
        fragment.upDownSeat();
    }

    // Accessors for the helper classes that work on this class.
    public static TextView getSwitchSpeakerText(MyMicFragment owner) {
        return owner.switchSpeakerText;
    }

    public static ImageView getCloseMicImage(MyMicFragment owner) {
        return owner.closeMicImage;
    }

    public static boolean isInBullFight(MyMicFragment owner) {
        return owner.inBullFight;
    }

    public static int getSeatNo(MyMicFragment owner) {
        return owner.seatNo;
    }

    /**
     * upDownSeat clears the flag itself only on its early exits; once the leave-seat request is
     * sent, only this setter can clear it, and until then every later upDownSeat call returns at
     * once.
     */
    public static void setUpDownInProgress(MyMicFragment owner, boolean value) {
        owner.upDownInProgress = value;
    }


    private RelativeLayout upDownMicLayout;

    private SeatMember roomMember;
    /**
     * Set only by newInstance straight on the field and never put in the arguments;
     * refreshBullFightView handles only the value 1.
     */
    private int seatIndex = 0;
    /**
     * Read from the "seat_no" argument in onCreate; 1 makes refreshBullFightView ask
     * BullFightService for the join state, and any other value is treated as already joined.
     */
    private int seatNo = 0;

    private RelativeLayout bullFightDetailLayout; // 斗牛面板

    private boolean inBullFight = false; // 是否已加入斗牛

    private ImageView bullFightGameImage; // 斗牛游戏图标

    private RelativeLayout joinBullFightLayout;

    private boolean upDownInProgress;

    private ImageView closeMicImage;

    private TextView switchSpeakerText; // 用于设置打开或关闭麦克风

    public MyMicFragment() {
        // Required empty public constructor
    }

    /**
     * The member and seat number go into the arguments under the keys onCreate reads back, while
     * seatIndex is assigned directly to the new instance.
     */
    public static MyMicFragment newInstance(SeatMember member, int seat_no, int seatIndex) {
        MyMicFragment fragment = new MyMicFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("room_member", member);
        bundle.putInt("seat_no", seat_no);

        fragment.setArguments(bundle);
        fragment.setArguments(bundle);
        fragment.seatIndex = seatIndex;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so the window is only
        // resized when it exists, to the activity display's full pixel size.
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onStart.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullStyle);
        if (getArguments() != null) {
            roomMember = getArguments().getParcelable("room_member");
            seatNo = getArguments().getInt("seat_no");
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the cached layouts that refreshBullFightView touches are
        // already set.
        refreshBullFightView();
    }

    private void refreshBullFightView() {
        // An empty seat (no member, or uid 0 or below) leaves the game panel hidden as
        // onCreateView set it.
        if (roomMember == null || roomMember.getUid() <= 0) {
            return;
        }
        // Only index 1 has a case; any other index keeps the panel, game icon and join button
        // hidden.
        switch (seatIndex) {
            case 1:
                upDownMicLayout.setBackgroundResource(R.drawable.c10_c12_selector);
                findView(R.id.switch_speaker).setBackgroundResource(R.drawable.c10_c12_selector);
                bullFightDetailLayout.setVisibility(View.VISIBLE);
                bullFightGameImage.setVisibility(View.VISIBLE);
                RelativeLayout joinBullFight = (RelativeLayout) findView(R.id.join_bullfight);
                ImageView bullFightStateImage = (ImageView) findView(R.id.iv_bull_fight_state);
                TextView bullFightStateTxt = (TextView) findView(R.id.tv_bull_fight_state);
                // Example: seat 1 with the service reporting a game shows the exit label and hides
                // the leave-seat button; seat 2 gets the same result without asking the service.
                if (seatNo == 1) {
                    BullFightService service = ServiceLocator2.get(BullFightService.class);
                    if (service.isInBullFight()) {
                        inBullFight = true;
                        bullFightStateImage.setBackgroundResource(R.drawable.icon2_exit);
                        bullFightStateTxt.setText("退出斗牛");
                        upDownMicLayout.setVisibility(View.GONE); // 隐藏下麦按钮
                    } else {
                        inBullFight = false;
                        bullFightStateImage.setBackgroundResource(R.drawable.icon2_bullfight);
                        bullFightStateTxt.setText("加入斗牛");
                        upDownMicLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    inBullFight = true;
                    bullFightStateImage.setBackgroundResource(R.drawable.icon2_exit);
                    bullFightStateTxt.setText("退出斗牛");
                    upDownMicLayout.setVisibility(View.GONE); // 隐藏下麦按钮
                }

                joinBullFight.setVisibility(View.VISIBLE);
                // The join/exit state chosen above is kept in inBullFight, which the isInBullFight
                // accessor exposes.
                joinBullFight.setOnClickListener(new MyMicToggleClickListener(this));

                TextView statsTxt = (TextView) findView(R.id.room_member_dialog_bull_win_rate);
                // Both values start blank; the stats callback gets this TextView so it can fill
                // them once fetchPlayerStats answers.
                statsTxt.setText(String.format("参与场次：%s   胜率：%s", " ", " "));
                BullFightService bullFightService = ServiceLocator2.get(BullFightService.class);
                bullFightService.fetchPlayerStats(roomMember.getUid(), new MyMicStatsCallback(this, this, statsTxt));
                break;

        }
    }
    /**
     * 加入或退出斗牛
     *
     * @param state 加入或退出的状态
     */
    public void joinBullFight(int state) {
        // The request goes out only when the service reports no game in progress and the room
        // settings carry a non-empty rid; otherwise the call does nothing.
        if (!ServiceLocator2.get(BullFightService.class).isInBullFight()) {// 是否在游戏中
            MainApi mainApi = ServiceLocator2.get(MainApi.class);
            VoiceRoomInfo info = mainApi.getSettings();
            if (info != null && !TextUtils.isEmpty(info.getRid())) {
                BullFightService bullFightService = ServiceLocator2.get(BullFightService.class);
                bullFightService.switchBullFightState(info.getRid(),
                        state, new MyMicJoinCallback(this, this));
            }
        }

    }

    private void showInsufficientCoinsToast() {
        ToastDialogUtil.showToast("游戏币余额不足");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_mic, container, false);
        // A tap anywhere on the root view is routed to the close listener.
        view.setOnClickListener(new MyMicCloseClickListener(this));

        switchSpeakerText = (TextView) view.findViewById(R.id.switch_speaker_txt);
        closeMicImage = (ImageView) view.findViewById(R.id.close_mic_img);

        bullFightDetailLayout = (RelativeLayout) view.findViewById(R.id.rl_bullfight_game_detail);
        bullFightGameImage = (ImageView) view.findViewById(R.id.iv_bullfight_game);
        joinBullFightLayout = (RelativeLayout) view.findViewById(R.id.join_bullfight);
        // All three game views start hidden; only refreshBullFightView makes them visible.
        bullFightDetailLayout.setVisibility(View.GONE);
        bullFightGameImage.setVisibility(View.GONE);
        joinBullFightLayout.setVisibility(View.GONE);

        // A count of exactly 1 shows the close-mic label and icon; any other value, including 0,
        // shows the open-mic pair. The same count is handed to the switch listener at creation and
        // is not read again.
        int count = ServiceLocator2.get(MainApi.class).getTotalCount();
        if (count == 1) {
            switchSpeakerText.setText("关闭麦克风");
            closeMicImage.setImageResource(R.drawable.icon2_guanbimaikefeng);
        } else {
            switchSpeakerText.setText("打开麦克风");
            closeMicImage.setImageResource(R.drawable.icon2_kaiqimaikefeng);
        }
        // In non-public rooms the switch row is hidden, though its listener is still attached
        // below.
        if (!isPublicRoom()) {
            view.findViewById(R.id.switch_speaker).setVisibility(View.GONE);
        }
        view.findViewById(R.id.switch_speaker).setOnClickListener(new MyMicSwitchClickListener(this, count));
        upDownMicLayout = (RelativeLayout) view.findViewById(R.id.up_down_mic);
        upDownMicLayout.setOnClickListener(new MyMicUpdateClickListener(this));

        return view;
    }

    private VoiceRoomInfo getRoomInfo() {
        return ServiceLocator2.get(MainApi.class).getSettings();
    }

    public boolean isPublicRoom() {
        VoiceRoomInfo roomInfo = getRoomInfo();
        // A room counts as public only when settings exist and their kind is 0; null settings give
        // false.
        return (roomInfo != null && roomInfo.getKind() == 0);
    }

    private void upDownSeat() {
        if (upDownInProgress) {
            return;
        }
        upDownInProgress = true;
        int bullFightState = ServiceLocator2.get(BullFightService.class).getBullState();
        Logger2.log(TAG, "upDownSeat，bullState = " + bullFightState);
        // Leaving is refused for any state above 0 other than 1; for example state 2 shows the
        // in-game toast, while 0, 1 or a negative state goes on.
        if (bullFightState > 0 && bullFightState != 1) {
            ToastDialogUtil.showToast("游戏正在进行中，不能下麦");
            // The flag is reset on each early exit so the next tap can try again.
            upDownInProgress = false;
            return;
        }
        // getRoomInfo can return null, in which case the request is skipped.
        VoiceRoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            upDownInProgress = false;
            return;
        }
        // The loading dialog is shown before the request, and the flag stays set while the
        // leave-seat callback works.
        ToastDialogUtil.showLoading(getActivity());
        MainApi mainApi = ServiceLocator2.get(MainApi.class);
        mainApi.deleteNamedDetails(roomInfo.getRid(), new MyMicLeaveSeatCallback(this, this));
    }
}
