/*
 * Shows a dialog for an empty seat with three actions: invite a teammate, lock the seat, or move
 * to it. newInstance stores the lock flag and seat position in static fields that every instance
 * shares. onClick dispatches by view id. Each path checks game state through StatsApi, or the
 * skill lookup, before it dismisses and sends its request with seatPosition.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.member.VoiceRoomMemberActivity;
import com.valnetec.common.skill.SkillJinyanFragment;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.core.CocoCoreApplication;

import unnamed.Analytics;
import unnamed.MainApi;
import unnamed.PositionAvailableLockCallback;
import unnamed.PositionAvailableSwapCallback;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.SkillService;
import unnamed.StatsApi;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.VoiceRoomInfo;

public class PositionAvailableFragment extends FixedDialogFragment implements View.OnClickListener {

    private TextView inviteTeammateText;
    private TextView lockPositionText;
    private TextView moveToSeatText;
    private static boolean isLocked = false;
    /**
     * Static, so it holds whatever the most recent newInstance call passed, for every open
     * instance.
     */
    private static int seatPosition = -1;
    private VoiceRoomInfo roomInfo;
    private static final String TAG_NAME = PositionAvailableFragment.class.getSimpleName();

    /**
     * Runs during construction with a null activity; the lock request builds it again with the
     * activity.
     */
    ResultCallback3 lockCallback = new PositionAvailableLockCallback(this, getActivity());

    public static String getFragmentTag() {
        return TAG_NAME;
    }

    public static PositionAvailableFragment newInstance(boolean isLocked, int seatPos) {
        PositionAvailableFragment.isLocked = isLocked;
        PositionAvailableFragment.seatPosition = seatPos;
        return new PositionAvailableFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullStyle);
        // Room settings are read once here; onClick reads them again from MainApi for the rid.
        roomInfo = ServiceLocator2.get(MainApi.class).getSettings();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_vt_position_available, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        inviteTeammateText = (TextView) view.findViewById(R.id.invite_teammate);
        lockPositionText = (TextView) view.findViewById(R.id.lock_this_position);
        inviteTeammateText.setOnClickListener(this);
        lockPositionText.setOnClickListener(this);

        moveToSeatText = (TextView) view.findViewById(R.id.move_to_seat);
        moveToSeatText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Inviting is refused while StatsApi reports ready; otherwise the member list opens for
        // seatPosition and the dialog closes.
        if (id == R.id.invite_teammate) {
            StatsApi gameService = ServiceLocator2.get(StatsApi.class);
            if (gameService.isStatsReady()) {
                ToastDialogUtil.showToast("游戏进行中，不能拉人上麦");
            } else {
                VoiceRoomMemberActivity.start(getActivity(), seatPosition);
                dismiss();
            }
        } else if (id == R.id.move_to_seat) {

            MainApi api = ServiceLocator2.get(MainApi.class);
            String rid = api.getSettings().getRid();
            // 是否禁言状态
            if (ServiceLocator2.get(SkillService.class).findSkill(2, rid) != null) {
                // The mute dialog is shown through this fragment's manager before this dialog is
                // dismissed.
                SkillJinyanFragment.newInstance().show(getFragmentManager(), "SkillJinyanFragment");// 显示禁言弹窗
                dismiss();
            } else {
                StatsApi gameService = ServiceLocator2.get(StatsApi.class);
                // Moving is refused only when stats are ready and the current user's uid passes
                // isItemValid; if either is false the move goes ahead.
                if (gameService.isStatsReady() && api.isItemValid(ServiceLocator2.get(UserManager.class).getUid())) {
                    ToastDialogUtil.showToast("游戏进行中，不能变换位置");
                    dismiss();
                } else {
                    // The activity is taken before dismiss and passed to the swap callback, which
                    // then asks fetchNamed for seatPosition.
                    FragmentActivity activity = getActivity();
                    dismiss();
                    PositionAvailableSwapCallback callback = new PositionAvailableSwapCallback(this,activity,activity);
                    api.fetchNamed(rid, seatPosition, callback);
                }
            }

        } else if (id == R.id.lock_this_position) {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "125");
            dismiss();
            String rid = ServiceLocator2.get(MainApi.class).getSettings().getRid();
            lockCallback = new PositionAvailableLockCallback(this, getActivity());
            // The lock request is sent after dismiss, using the rid and seatPosition with the
            // callback built just above.
            ServiceLocator2.get(MainApi.class).fetchNamedRange(rid, seatPosition, 1, lockCallback);
        }
    }
}
