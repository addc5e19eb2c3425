/*
 * Full-screen settings dialog for the current voice room: it shows the title, speaking mode,
 * password, picked games and admin count, and opens the dialogs or activities that edit each of
 * them. onCreate takes the signed-in user and the room info once, initViews binds the rows and
 * toggles, and refreshRoomInfo redraws every row from that same room info object. The static
 * bridges expose refreshRoomInfo, the password text and the room info to the listener and callback
 * classes created here. The event listeners are registered in onCreateView and removed in
 * onDestroy.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.support.v4.app.FixedDialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.GameListActionFragment;
import com.valnetec.coco.ui.CoCoToggleSwitch;
import com.valnetec.coco.ui.CommonTitleBar;
import com.valnetec.coco.voice.activity.VRIdentityListActivity;
import com.valnetec.coco.voice.activity.VRIdentitySettingActivity;
import unnamed.GameInfo;
import unnamed.VoiceRoomInfo;

import java.util.ArrayList;

import unnamed.AccountManager;
import unnamed.CloseRoomCallback;
import unnamed.DensityUtils;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.EventNames;
import unnamed.GameService;
import unnamed.ImageLoadHelper;
import unnamed.RoomManageBackListener;
import unnamed.PasswordCallback;
import unnamed.ActionEventData;
import unnamed.RoomGamesPickedListener;
import unnamed.SeatModeChangeListener;
import unnamed.ServiceLocator;
import unnamed.TeamRefreshListener;
import unnamed.AccountInfo;
import unnamed.VisibleChangeListener;
import unnamed.VoiceRoomService;

public class RoomManageFragment extends FixedDialogFragment implements View.OnClickListener {
    /** Bridges for the listener and callback classes built with this dialog. */
    public static void refreshRoomInfoOf(RoomManageFragment fragment) {
        fragment.refreshRoomInfo();
    }

    public static TextView getPasswordText(RoomManageFragment fragment) {
        return fragment.passwordText;
    }

    public static VoiceRoomInfo getRoomInfo(RoomManageFragment fragment) {
        return fragment.roomInfo;
    }


    private TextView titleText, speakerModeText;
    private View noticeRow, speakerTypeRow, passwordRow, identityRow, gameRow, closeRoomRow, autoSwitchRow, adminRow;
    private TextView passwordText;
    private TextView adminCountText;
    private TextView identityLabel;
    private CoCoToggleSwitch seatModeSwitch, visibleSwitch;
    /**
     * Fetched only in onCreate; refreshRoomInfo and onClick read whatever this object holds when
     * they run.
     */
    private VoiceRoomInfo roomInfo;
    /**
     * Signed-in user's AccountInfo from AccountManager; only its uid is used, to decide the
     * owner-only rows.
     */
    private AccountInfo roomService;
    private ViewGroup gameIconContainer;
    private TextView gameHintText;
    /**
     * Games shown in the game row; rebuilt by every refreshRoomInfo and passed to
     * GameListActionFragment when the game row is tapped.
     */
    private ArrayList<GameInfo> selectedGames = new ArrayList<GameInfo>();

    private EventListener<ActionEventData> roomStateListener = new RoomGamesPickedListener(this);
    private EventListener teamRefreshListener = new TeamRefreshListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_fullscreen_white);
        // Both are read before onCreateView, because initViews needs roomInfo for the switches and
        // the first refresh.
        roomService = ServiceLocator.get(AccountManager.class).getCurrentUser();
        roomInfo = ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sized in onStart, once the dialog window exists, to the full display in pixels and
        // pinned to the top edge.
        getDialog().getWindow().getAttributes().width = dm.widthPixels;
        getDialog().getWindow().getAttributes().height = dm.heightPixels;
        getDialog().getWindow().setGravity(Gravity.TOP);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View contentView = inflater.inflate(R.layout.fragment_voice_room_manage, container, false);
        initViews(contentView);
        registerListeners();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListeners();
    }

    private void refreshRoomInfo() {
        // The admin and identity rows show and take clicks only when the signed-in uid equals the
        // room owner's uid; otherwise both are hidden.
        if(roomService.getUid() == roomInfo.getUid()){
            adminRow.setVisibility(View.VISIBLE);
            adminRow.setOnClickListener(this);
        }else{
            adminRow.setVisibility(View.GONE);
        }

        if(roomInfo.getUid() != roomService.getUid()){
            identityRow.setVisibility(View.GONE);
        }else {
            identityRow.setVisibility(View.VISIBLE);
            identityRow.setOnClickListener(this);
        }

        // Kind 0 rooms hide the game row and admin count and relabel the identity row; other kinds
        // show the count and use the admin label.
        if(roomInfo.getKind() == 0){
            gameRow.setVisibility(View.GONE);
            adminCountText.setVisibility(View.GONE);
            identityLabel.setText("身份设定");
        } else{
            adminCountText.setVisibility(View.VISIBLE);
            identityLabel.setText("设定管理员");
        }
        titleText.setText(roomInfo.getTitle());

        if(roomInfo.getHostSpeakOnly() == 1){
            speakerModeText.setText("管理模式");
        } else {
            speakerModeText.setText("自由模式");
        }

        // Clearing both first keeps repeated refreshes from stacking duplicate games or icons.
        selectedGames.clear();
        gameIconContainer.removeAllViews();
        if(roomInfo.getGameIds() != null && roomInfo.getGameIds().size() > 0){
            gameHintText.setVisibility(View.GONE);
            for (Integer gameId : roomInfo.getGameIds()) {
                GameInfo game = ServiceLocator.get(GameService.class).getGameInfo(gameId);
                // Game ids that GameService does not know are skipped, so selectedGames can be
                // shorter than the room's id list.
                if(game == null){
                    continue;
                }
                selectedGames.add(game);
                ImageView imageView = new ImageView(getActivity());
                // Each icon is 28dp square with a 12dp left gap, converted to pixels for the
                // screen density.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(28.0F), DensityUtils.dpToPx(28.0F));
                linearParams.leftMargin = DensityUtils.dpToPx(12.0F);
                ImageLoadHelper.displayImage(game.getmLogoURL(),imageView,R.drawable.default_game_icon);
                gameIconContainer.addView(imageView,linearParams);
            }
        }else {
            gameHintText.setVisibility(View.VISIBLE);
        }

        // When hasPwd is 1, the text is filled by PasswordCallback after fetchPassword answers;
        // otherwise the placeholder shows at once.
        if(1 == roomInfo.getHasPwd()){
            ServiceLocator.get(VoiceRoomService.class).fetchPassword(roomInfo.getRid(),new PasswordCallback(this,this));
        }else {
            passwordText.setText("无");
            passwordText.setVisibility(View.VISIBLE);
        }

        int size = ServiceLocator.get(VoiceRoomService.class).getOnMicUidSet().size();
        // Shown as the on-mic set's size over a fixed 20; three uids render as "3/20".
        adminCountText.setText(size+"/20");
    }

    protected void registerListeners(){
        // These type strings must match the ones in unregisterListeners exactly, or the listeners
        // are never removed.
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", teamRefreshListener);
        EventManager.getInstance().register(EventNames.ROOM_EVENT, roomStateListener);
    }
    protected void unregisterListeners(){
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", teamRefreshListener);
        EventManager.getInstance().unregister(EventNames.ROOM_EVENT, roomStateListener);
    }




    private void initViews(View contentView) {
        CommonTitleBar titleBar = (CommonTitleBar) contentView.findViewById(R.id.common_title_bar);
        titleBar.setLeftImageClickListener(new RoomManageBackListener(this));
        titleBar.setMiddleTitle("房间设置");

        noticeRow = contentView.findViewById(R.id.ll_room_notice);
        noticeRow.setOnClickListener(this);
        titleText = (TextView) contentView.findViewById(R.id.tv_room_title);
        speakerTypeRow = contentView.findViewById(R.id.room_type_row);
        speakerModeText = (TextView) contentView.findViewById(R.id.tv_speaker_type_content);
        speakerTypeRow.setOnClickListener(this);
        passwordRow = contentView.findViewById(R.id.ll_invite_frinds);
        passwordRow.setOnClickListener(this);
        passwordText = (TextView) contentView.findViewById(R.id.tv_password);
        identityRow = contentView.findViewById(R.id.ll_identy_template_setting);
        identityLabel = (TextView) contentView.findViewById(R.id.manager_label);
        adminCountText = (TextView) contentView.findViewById(R.id.manager_count);


        gameRow = contentView.findViewById(R.id.ll_game_setting);
        gameRow.setOnClickListener(this);
        gameIconContainer = (ViewGroup)contentView.findViewById(R.id.ll_game_icon_container);
        gameHintText = (TextView)contentView.findViewById(R.id.game_hint);
        closeRoomRow = contentView.findViewById(R.id.close_room_row);
        closeRoomRow.setOnClickListener(this);
        adminRow = contentView.findViewById(R.id.admin_row);
        autoSwitchRow = contentView.findViewById(R.id.linear_seat_model_open);
        autoSwitchRow.setOnClickListener(this);
        seatModeSwitch = (CoCoToggleSwitch) contentView.findViewById(R.id.switch_seat_modle);
        visibleSwitch = (CoCoToggleSwitch) contentView.findViewById(R.id.switch_visible);

        // Each switch starts open when its room field is 0: seat mode 0 and visible 0 both show as
        // on.
        seatModeSwitch.setOpen(roomInfo.getSeatMode()==0, false);
        seatModeSwitch.setmChangedListener(new SeatModeChangeListener(this));

        visibleSwitch.setOpen(roomInfo.getVisible()==0,true);
        visibleSwitch.setmChangedListener(new VisibleChangeListener(this));

        // Must run last, because it reads rows and texts bound above.
        refreshRoomInfo();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_room_notice:
                ModifyRoomNoticeFragment fragment = new ModifyRoomNoticeFragment();
                fragment.show(getActivity().getSupportFragmentManager(), "ModifyRoomNoticeFragment");
                break;

            case R.id.room_type_row:
                ModifySpeakerType modifySpeakerType = new ModifySpeakerType();
                modifySpeakerType.show(getActivity().getSupportFragmentManager(),"ModifySpeakerType");
                break;
            case R.id.ll_invite_frinds:
                ModfiyPwdFragment fragment2 = new ModfiyPwdFragment();
                fragment2.show(getActivity().getSupportFragmentManager(), "ModfiyPwdFragment");
                break;
            case R.id.ll_game_setting:
                GameListActionFragment gameListActionFragment = GameListActionFragment.newInstance(3,3,selectedGames);
                gameListActionFragment.show(getActivity().getSupportFragmentManager(),GameListActionFragment.class.getSimpleName());
                break;
            case R.id.ll_identy_template_setting:

                // Kind 0 opens the identity setting screen and any other kind opens the admin
                // list; the dialog dismisses itself in both cases.
                if(roomInfo.getKind() == 0){
                    VRIdentitySettingActivity.launch(getActivity());
                } else{
                    VRIdentityListActivity.launch(getActivity(),"admin", "管理员");
                }
                dismiss();
                break;

            case R.id.linear_seat_model_open:
                boolean modeOpen = seatModeSwitch.isOpen();
                seatModeSwitch.setOpen(!modeOpen, true);
                break;

            case R.id.admin_row:

                boolean isOpen = visibleSwitch.isOpen();
                visibleSwitch.setOpen(!isOpen, true);

                break;
            case R.id.close_room_row:
                // The close request goes to the service, and its outcome is handled in
                // CloseRoomCallback, not here.
                ServiceLocator.get(VoiceRoomService.class).closeRoom(new CloseRoomCallback(this,this));
                break;

        }
    }


}
