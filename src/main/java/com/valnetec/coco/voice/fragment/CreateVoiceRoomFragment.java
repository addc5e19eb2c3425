/*
 * Builds the create-room screen and sends the request that creates the room. A game passed in
 * through newInstance seeds the game list and its logo, and rows open dialogs for the notice and
 * password. The create button checks the name before sending the request through MainApi. Room
 * state lives in this fragment's fields and lists, which helper listener classes reach through the
 * static accessors at the top. A room action listener is registered when the view is created and
 * removed in onDestroy, and the request result goes to CreateVoiceRoomCallback.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.GameListActionFragment;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.room.dialog.ModfiyPwdFragment;
import com.valnetec.common.room.dialog.ModifyRoomNoticeFragment;
import com.valnetec.common.ui.widget.CoCoToggleSwitch;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionEventData;
import unnamed.CreateVoiceRoomCallback;
import unnamed.DensityUtil;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.EventNames;
import unnamed.FinishActivityClickListener2;
import unnamed.GameInfo;
import unnamed.ImageLoadHelper;
import unnamed.MainApi;
import unnamed.NoticeClickListener;
import unnamed.PasswordClickListener;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.VoiceRoomEventListener2;

public class CreateVoiceRoomFragment extends BaseFragment implements View.OnClickListener {

    // Accessors for the helper classes that work on this class.
    public static ArrayList<GameInfo> getGameList(CreateVoiceRoomFragment owner) {
        // Returns the live field, not a copy, so any change made through it is seen by this
        // fragment.
        return owner.gameList;
    }

    public static List<Integer> getSelectedIds(CreateVoiceRoomFragment owner) {
        return owner.selectedIds;
    }

    public static List<String> getSelectedTags(CreateVoiceRoomFragment owner) {
        return owner.selectedTags;
    }

    public static ViewGroup getLogoContainer(CreateVoiceRoomFragment owner) {
        return owner.logoContainer;
    }

    public static TextView getPasswordView(CreateVoiceRoomFragment owner) {
        return owner.passwordView;
    }

    public static TextView getNameView(CreateVoiceRoomFragment owner) {
        return owner.nameView;
    }

    public static TextView getTypeView(CreateVoiceRoomFragment owner) {
        return owner.typeView;
    }

    public static TextView getDescView(CreateVoiceRoomFragment owner) {
        return owner.descView;
    }


    private TextView nameView;
    private TextView passwordView;
    private CoCoToggleSwitch privacySwitch;
    private View roomNoticeView;
    private View passwordRow;
    private TextView descView;
    private TextView typeView;
    private View typeRow;
    private GameInfo game;
    /**
     * After onCreate it holds the argument game, if there is one, and this same list reference is
     * later handed to GameListActionFragment.
     */
    private ArrayList<GameInfo> gameList = new ArrayList<>();
    /**
     * Both start empty, and their current contents are passed as they are to fetchNamedLists when
     * the room is created.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private List<String> selectedTags = new ArrayList<>();
    private ViewGroup logoContainer;

    /**
     * Created once along with the fragment, so the same instance is passed to both register and
     * unregister.
     */
    private EventListener<ActionEventData> statusListener = new VoiceRoomEventListener2(this);

    public static CreateVoiceRoomFragment newInstance(GameInfo bean) {
        CreateVoiceRoomFragment fragment = new CreateVoiceRoomFragment();
        Bundle args = new Bundle();
        args.putParcelable("game_info", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle, as set by newInstance; a missing game_info key leaves game
        // null and the list empty.
        game = getArguments().getParcelable("game_info");
        if (game != null) {
            gameList.add(game);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_create_named_list, container, false);
        initViews(fragment);
        // Registered here rather than in onCreate and removed in onDestroy, so events arrive from
        // view creation until the fragment is destroyed.
        registerStatusListener();
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops room action events from reaching statusListener once the
        // fragment is gone.
        unregisterStatusListener();
    }

    private void initViews(View root) {
        CommonTitleBar titleBar = (CommonTitleBar) root.findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(new FinishActivityClickListener2(this));
        titleBar.setMiddleTitle("创建房间");

        roomNoticeView = root.findViewById(R.id.room_notice_item);
        roomNoticeView.setOnClickListener(this);
        nameView = (TextView) root.findViewById(R.id.name_value);
        passwordView = (TextView) root.findViewById(R.id.named_list_password_value);
        passwordRow = root.findViewById(R.id.named_list_password_row);
        passwordRow.setOnClickListener(this);
        descView = (TextView) root.findViewById(R.id.desc_value);
        typeView = (TextView) root.findViewById(R.id.game_type_value);
        typeRow = root.findViewById(R.id.game_list_row);
        privacySwitch = (CoCoToggleSwitch) root.findViewById(R.id.private_toggle_view);
        logoContainer = (ViewGroup) root.findViewById(R.id.logo_container);

        root.findViewById(R.id.create_vote_list).setOnClickListener(this);
        root.findViewById(R.id.game_list_select).setOnClickListener(this);
        // Adds one 28 dp square icon with a 12 dp left margin for the argument game, showing
        // loading_default_img until the logo URL loads.
        if (game != null) {
            ImageView icon = new ImageView(getActivity());
            LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(DensityUtil.dp2px(28.0F), DensityUtil.dp2px(28.0F));
            ps.leftMargin = DensityUtil.dp2px(12.0F);
            ImageLoadHelper.displayImage(game.getmLogoURL(), icon, R.drawable.loading_default_img);
            logoContainer.addView(icon, ps);
        }
    }

    private void registerStatusListener() {
        EventManager.getInstance().register(EventNames.ROOM_ACTION_EVENT, statusListener);
    }

    private void unregisterStatusListener() {
        EventManager.getInstance().unregister(EventNames.ROOM_ACTION_EVENT, statusListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_notice_item: {
                final ModifyRoomNoticeFragment fragment = new ModifyRoomNoticeFragment();
                // The listener gets both this fragment and the dialog instance it belongs to.
                fragment.setClickListener(new NoticeClickListener(this, fragment));
                fragment.show(getActivity().getSupportFragmentManager(), "ModifyRoomNoticeFragment");
                break;
            }
            case R.id.named_list_password_row: {
                final ModfiyPwdFragment fragment = new ModfiyPwdFragment();
                fragment.setConfirmListener(new PasswordClickListener(this, fragment));
                fragment.show(getActivity().getSupportFragmentManager(), "ModfiyPwdFragment");
                break;
            }
            case R.id.create_vote_list:
                // The emptiness check uses the untrimmed text, while the request below sends the
                // trimmed name.
                if (TextUtils.isEmpty(nameView.getText().toString())) {
                    ToastDialogUtil.showToast("房间名称不能为空！");
                } else {
                    // When isOnline reports true, creation is refused with a message dialog and no
                    // request is made.
                    if (ServiceLocator2.get(MainApi.class).isOnline()) {
                        ToastDialogUtil.showTextMessageDialog(getActivity(), getString(R.string.can_not_creat_room_at_meeting), getString(R.string.can_not_creat_room));
                    } else {
                        // Shows a loading dialog with empty text, and this method does not hide it
                        // again. The result goes to CreateVoiceRoomCallback, which is built with
                        // this fragment for both of its arguments.
                        ToastDialogUtil.showLoadingWithText("", getActivity());
                        // A checked privacy switch is sent as 0, otherwise 1.
                        ServiceLocator2.get(MainApi.class).fetchNamedLists(nameView.getText().toString().trim(), "", 1,
                                privacySwitch.isChecked() ? 0 : 1, 1, selectedIds, selectedTags, descView.getText().toString(), new CreateVoiceRoomCallback(this, this));
                    }
                }
                break;
            case R.id.game_list_select: {
                // Passes the gameList reference itself, not a copy, together with this fragment's
                // list of games.
                GameListActionFragment.newInstance(3, 3, gameList)
                        .show(getActivity().getSupportFragmentManager(), GameListActionFragment.class.getSimpleName());
                break;

            }
            default:
                break;
        }
    }

}
