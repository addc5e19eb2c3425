/*
 * Shows the management screen for one group and opens an editor for each of its settings. The
 * group is looked up by the uid passed in the arguments. Its name, summary, avatar, member count,
 * verify mode and type are then written into the views. Three group event listeners are registered
 * when the view is created and removed when it is destroyed. Public accessors let the listener and
 * callback objects built around this fragment replace the group and rebind the views. bindData and
 * applyGroupType use views found in initViews, so they only work after onCreateView has run.
 */
package com.valnetec.coco.fragment.group;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.InviteGroupMemberPopWindow;
import com.valnetec.coco.activity.group.EditGroupAdminActivity;
import com.valnetec.coco.activity.group.EditGroupAvatarActivity;
import com.valnetec.coco.activity.group.EditGroupDescriptionActivity;
import com.valnetec.coco.activity.group.EditGroupNameActivity;
import com.valnetec.coco.ui.dialog.SetGroupVerifyModeDialogFragment;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.core.CocoCoreApplication;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.Analytics;
import unnamed.EditGroupDetailBackListener;
import unnamed.EditGroupDetailCategoryListener;
import unnamed.EditGroupDetailEventListener;
import unnamed.EditGroupDetailRefreshListener;
import unnamed.EditGroupDetailVerifyModeCallback;
import unnamed.EditGroupDetailVerifyModeListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GameInfo;
import unnamed.GroupApi;
import unnamed.GroupCategoryEvent;
import unnamed.GroupInfo;
import unnamed.GroupInfoEvent;
import unnamed.GroupUpdater;
import unnamed.ImageLoadHelper;
import unnamed.Logger2;
import unnamed.RecordStore;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

public class EditGroupDetailFragment extends BaseFragment implements View.OnClickListener {
    private int myUid;
    private String[] verifyModes;
    private TextView groupNameView;
    private TextView verifyModeView;
    private TextView typeView;
    private ImageView gameLogoView;
    private TextView gameTypeView;
    private ImageView avatarView;
    private TextView summaryView;
    private TextView memberCountView;
    /**
     * Group being edited: loaded in onCreateView, replaced only through setGroup, and read by
     * every view binding.
     */
    private GroupInfo group;
    private View adminView;
    private GroupUpdater groupUpdater;
    /**
     * Game last resolved for a type 2 group. It is kept between applyGroupType calls, so if the id
     * list is empty or fails to parse, the game found earlier is still shown.
     */
    private GameInfo game;
    private RecordStore gameManager;

    /**
     * Listeners are kept in fields so that unregisterListeners passes the same instances that
     * registerListeners added.
     */
    private EventListener<GroupInfoEvent> groupUpdateListener = new EditGroupDetailRefreshListener(this);

    EventListener memberStatusListener = new EditGroupDetailEventListener(this);

    public ResultCallback3<GroupInfo> groupLoader = new EditGroupDetailVerifyModeCallback(this, this);
    private EventListener<GroupCategoryEvent> categoryListener = new EditGroupDetailCategoryListener(this);

    /**
     * Stores the group uid under the "id" key, which onCreateView reads back; the two keys must
     * stay equal.
     */
    public static EditGroupDetailFragment newInstance(int id) {
        EditGroupDetailFragment f = new EditGroupDetailFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode labels are read once here, before initViews indexes into them.
        verifyModes = getResources().getStringArray(2131296257);
        // Record store that applyGroupType uses to look up a type 2 group's game by id.
        gameManager = ServiceLocator2.get(RecordStore.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2130903538, container, false);

        Bundle bundle = getArguments();
        int group_uid = bundle.getInt("id");

        GroupApi groupApi = ServiceLocator2.get(GroupApi.class);
        // The group must exist here, because initViews dereferences it without a null check.
        group = groupApi.getGroupItem(group_uid);

        UserManager userManager = ServiceLocator2.get(UserManager.class);
        myUid = userManager.getUserInfo().uid;

        initViews(rootView);
        registerListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removes the three listeners added in onCreateView, pairing each register call with an
        // unregister call on the same event key.
        unregisterListeners();
        super.onDestroyView();
    }

    private void unregisterListeners() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_UPDATE", groupUpdateListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SET_MEM_STATUS", memberStatusListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_UPDATE_GROUP_CATEGORY", categoryListener);
    }

    private void registerListeners() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_UPDATE", groupUpdateListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SET_MEM_STATUS", memberStatusListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_UPDATE_GROUP_CATEGORY", categoryListener);
    }

    private void initViews(View rootView) {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setMiddleTitle("群组管理");
        titleBar.setLeftImageClickListener(new EditGroupDetailBackListener(this));

        rootView.findViewById(R.id.group_detail_item_name).setOnClickListener(this);
        rootView.findViewById(R.id.group_detail_item_modify_avatar).setOnClickListener(this);
        rootView.findViewById(R.id.group_detail_item_update_summary).setOnClickListener(this);
        rootView.findViewById(R.id.group_detail_item_description).setOnClickListener(this);
        rootView.findViewById(R.id.group_detail_item_verify_mode).setOnClickListener(this);
        rootView.findViewById(R.id.group_detail_item_invite).setOnClickListener(this);
        adminView = rootView.findViewById(R.id.group_detail_item_admin);

        UserManager userManager = ServiceLocator2.get(UserManager.class);
        // Only the group owner gets the admin row. For anyone else the row is GONE and has no
        // click listener, so it cannot be tapped.
        if (group.getOwner() == userManager.getUserInfo().getUserId()) {
            adminView.setOnClickListener(this);
            adminView.setVisibility(View.VISIBLE);
        } else {
            adminView.setVisibility(View.GONE);
        }

        groupNameView = (TextView) rootView.findViewById(R.id.group_name);

        typeView = (TextView) rootView.findViewById(R.id.type);

        gameTypeView = (TextView) rootView.findViewById(R.id.game);

        summaryView = (TextView) rootView.findViewById(R.id.description);
        avatarView = (ImageView) rootView.findViewById(R.id.avatar);
        memberCountView = (TextView) rootView.findViewById(R.id.count);

        ((TextView) rootView.findViewById(R.id.myid)).setText(String.valueOf(group.getGroup_id()));

        verifyModeView = (TextView) rootView.findViewById(R.id.group_verify_mode);
        // Verify modes start at 1 while the array starts at 0, so mode 2 shows verifyModes[1]; a
        // mode outside 1 to the array length would throw.
        verifyModeView.setText(verifyModes[group.getVerify_mode() - 1]);

        gameLogoView = (ImageView) rootView.findViewById(R.id.game_logo);


        // 初始化群组数据
        bindData();
    }


    /**
     * Reads only the group field and the views found in initViews, so it can run again after
     * setGroup to show a replaced group.
     */
    public void bindData() {
        groupNameView.setText(group.getGroup_name());
        summaryView.setText(group.getSummary());
        // The logo is loaded only when it matches the web URL pattern; otherwise the avatar keeps
        // whatever it showed before.
        if (Patterns.WEB_URL.matcher(group.getLogo()).matches())
            ImageLoadHelper.displayThumbnail(group.getLogo(), avatarView, 2130838333);
        GroupApi groupApi = ServiceLocator2.get(GroupApi.class);
        List members = groupApi.getGroupNames(group.getGroup_uid());
        // Shows one less than the list size: a list of 10 names shows 9.
        memberCountView.setText(String.valueOf(members.size() - 1));

        applyGroupType();

        // 部分群类型不显示验证模式和邀请入口
        if (group.getClanUid() > 0 || group.getType() == 5) {
            // The rows are only ever hidden here. A later call with a group that no longer matches
            // does not show them again.
            rootView.findViewById(R.id.group_detail_item_verify_mode).setVisibility(View.GONE);
            rootView.findViewById(R.id.group_detail_item_invite).setVisibility(View.GONE);
            findViewById2(R.id.group_verify_rightyIcon).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Bundle bundle = new Bundle();
        bundle.putInt("id", group.getGroup_uid());
        switch (id) {
            case R.id.group_detail_item_name:
                EditGroupNameActivity.start(getActivity(), group.getGroup_uid());
                break;
            case R.id.group_detail_item_modify_avatar:
                EditGroupAvatarActivity.start(getActivity(), group.getGroup_uid());
                break;
            case R.id.group_detail_item_update_summary:
                // Builds a new updater on each tap, anchored to the name view, and keeps it in
                // groupUpdater.
                groupUpdater = new GroupUpdater((BaseActivity) getActivity(), "update_group", groupNameView, group.getGroup_uid(), ((BaseActivity) getActivity()).getDelegateMode());
                groupUpdater.show(groupNameView);
                break;
            case R.id.group_detail_item_invite:
                Analytics.onEvent(CocoCoreApplication.getInstance(), "20");

                InviteGroupMemberPopWindow f = InviteGroupMemberPopWindow.newInstance(group.getGroup_uid());
                f.show(getFragmentManager(), "InviteGroupMemberPopWindow");
                break;
            case R.id.group_detail_item_admin:
                EditGroupAdminActivity.start(getActivity(), group.getGroup_uid());
                break;
            case R.id.group_detail_item_verify_mode:
                SetGroupVerifyModeDialogFragment dialog = new SetGroupVerifyModeDialogFragment();
                // The dialog reports its choice to a listener built around this fragment, which
                // can reach the mode labels and the mode view through getVerifyModes and
                // getVerifyModeView.
                dialog.setListener(new EditGroupDetailVerifyModeListener(this));
                dialog.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.group_detail_item_description:
                EditGroupDescriptionActivity.start(getActivity(), group.getGroup_uid());
                break;
        }
    }

    public GroupInfo getGroup() {
        return group;
    }

    /**
     * Only swaps the reference; the views change when bindData or updateTypeViews next runs.
     */
    public void setGroup(GroupInfo group) {
        this.group = group;
    }

    public String[] getVerifyModes() {
        return verifyModes;
    }

    public TextView getVerifyModeView() {
        return verifyModeView;
    }

    /** Shows the group's type and game again (after the category changed). */
    public void updateTypeViews() {
        applyGroupType();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 设置群类型和群logo，群所属游戏
     */
    private void applyGroupType() {
        Logger2.info("EditGroupDetailFragment", "群类别"  + ",type:" + group.getType() + ",GameIDJsonArray=" + group.getmGameIDJsonArray());
        // Types other than 1, 2 and 3 leave the type, game and logo views as they were.
        switch (group.getType()) {
            case 1:
                // Type 1 uses INVISIBLE, so the three views keep their space in the layout. Type 3
                // uses GONE instead.
                typeView.setVisibility(View.INVISIBLE);
                gameTypeView.setVisibility(View.INVISIBLE);
                gameLogoView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                typeView.setVisibility(View.VISIBLE);
                typeView.setVisibility(View.VISIBLE);
                gameTypeView.setVisibility(View.VISIBLE);
                // The game name goes into typeView, so the row reads as this prefix followed by
                // the game's name.
                gameTypeView.setText("游戏群-");
                gameLogoView.setVisibility(View.VISIBLE);
                JSONArray mGameIDJsonArray = group.getmGameIDJsonArray();
                if (mGameIDJsonArray != null) {
                    // 只取第一个游戏
                    if (0 < mGameIDJsonArray.length()) {
                        try {
                            // Only index 0 is read: with ids [12, 40] the game is looked up for 12
                            // alone.
                            int gameId = mGameIDJsonArray.getInt(0);
                            game = gameManager.getRecord(gameId);
                        } catch (JSONException e) {
                            // A parse failure is only logged and leaves game unchanged, so the
                            // check below uses whatever game was found earlier.
                            Logger2.error("EditGroupDetailFragment", "Json解析错误,原因:" + e.getMessage());
                        }
                    }
                    if (game != null) {
                        typeView.setText(game.getmName());
                        ImageLoadHelper.displayHeadImage(game.getmLogoURL(), gameLogoView, 2130839241);
                    } else {
                        // When no game is known, the logo is removed and typeView keeps its
                        // earlier text.
                        gameLogoView.setVisibility(View.GONE);
                    }
                } else {
                    gameLogoView.setVisibility(View.GONE);
                }
                break;
            case 3:
                typeView.setVisibility(View.VISIBLE);
                typeView.setText("闲聊群");
                gameTypeView.setVisibility(View.GONE);
                gameLogoView.setVisibility(View.GONE);
                break;
        }
    }
}
