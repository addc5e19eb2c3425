package com.valnetec.coco.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.AgreeClickListener3;
import unnamed.ApplyGroupClickListener;
import unnamed.BackClickListener13;
import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.DetailRefreshClickListener;
import unnamed.DetailRetryClickListener;
import unnamed.GameInfo;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.GroupMessageResultCallback;
import unnamed.ImageLoadHelper;
import unnamed.InvitedMessageInfo;
import unnamed.ItemApi;
import unnamed.Logger2;
import unnamed.MessageDetailAgreeClickListener;
import unnamed.MessageDetailRejectClickListener;
import unnamed.MessageDetailStateClickListener;
import unnamed.MessageDetailStateRejectClickListener;
import unnamed.MessageDetailStateRejectClickListener2;
import unnamed.MessageDetailToggleClickListener;
import unnamed.MessageDetailToggleClickListener2;
import unnamed.MessageListCallback;
import unnamed.MoreClickListener;
import unnamed.OpenContactClickListener;
import unnamed.PreferenceStore;
import unnamed.RecordStore;
import unnamed.RejectIntegerCallback;
import unnamed.RejectMessageCallback;
import unnamed.RejectWithRelationCallback;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.StringUtils;
import unnamed.SystemMessageHandledCallback;
import unnamed.TimeUtils;
import unnamed.ToastDialogUtil;

/**
 * Detail screen for one incoming friend, group or family request passed in the intent under
 * "new_friend_request". The static helpers at the bottom let the listener and callback classes
 * reach private state.
 */
public class NewMessageDetailActivity extends BaseFinishActivity {
    private InvitedMessageInfo request;
    private ImageView avatarView;
    private TextView nicknameView;
    private ImageView genderIcon;
    private TextView sourceText;
    private View actionContainer;
    private Button agreeButton;
    private Button refuseButton;
    private Button ignoreButton;
    private TextView statusText;
    private LinearLayout gameIconLayout;
    private List<GameInfo> gameList;
    private TextView noticeText;
    private TextView detailText;
    private View actionLayout;

    private ResultCallback3<List<ContactInfo>> userCallback = new MessageListCallback(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the base activity finds its views already
        // inflated.
        setContentView(R.layout.activity_newmessagedetail);
        super.onCreate(savedInstanceState);
        // The request may be absent; every init step below returns early or skips work when it is
        // null.
        request = getIntent().getParcelableExtra("new_friend_request");
        initViews4();
        installSlider();
    }

    private void installSlider() {
        // Types 100 and 101 fetch no group message; the other types fetch it using the request's
        // group uid and opt version.
        if (request != null && request.getMessage_type() != 100 && request.getMessage_type() != 101) {
            ServiceLocator2.getService(GroupApi.class).fetchGroupRangeItems(request.getG_uid(), request.getOpt_version(), new GroupMessageResultCallback(this, this));
        }
    }

    private void initViews4() {
        if (request == null) return;
        CommonTitleBar mTitleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        // 100 gives the friend title, 104 the family title, and every other type the group title.
        String title = request.getMessage_type() == 100 ?
                "好友请求" : request.getMessage_type() == 104 ?
                "家族请求" : "群组请求";
        mTitleBar.setMiddleTitle(title);
        mTitleBar.setLeftImageClickListener(new BackClickListener13(this));

        // Tapping the requester area opens that contact.
        findViewById(R.id.requester_area).setOnClickListener(new OpenContactClickListener(this));
        avatarView = (ImageView) findViewById(R.id.newmessagedetail_avatar);
        nicknameView = (TextView) findViewById(R.id.newmessagedetail_nickname);
        // The name from the request shows first; loadRequesterInfo replaces it when the contact is
        // cached locally.
        nicknameView.setText(request.getObj_name());
        genderIcon = (ImageView) findViewById(R.id.newmessagedetail_gender_icon);
        loadRequesterInfo();
        ((TextView) findViewById(R.id.newmessagedetail_description_text)).setText(buildRequestText());
        TextView requestTimeText = (TextView) findViewById(R.id.newmessagedetail_request_time);
        TextView requestDescText = (TextView) findViewById(R.id.newmessagedetail_request_description);
        sourceText = (TextView) findViewById(R.id.newmessagedetail_source_text);
        actionContainer = findViewById(R.id.newmessagedetail_action_container);
        agreeButton = (Button) findViewById(R.id.newmessagedetail_agree_button);
        refuseButton = (Button) findViewById(R.id.newmessagedetail_reject_button);
        statusText = (TextView) findViewById(R.id.newmessagedetail_status_text);
        // The message time must be in "yyyy-MM-dd HH:mm:ss" form to be parsed.
        requestTimeText.setText(TimeUtils.formatShortDateTime(TimeUtils.parseTime(request.getMsg_time(), "yyyy-MM-dd HH:mm:ss")));
        requestDescText.setText(request.getExtend_msg());
        setSourceText();
        ignoreButton = (Button) findViewById(R.id.newmessagedetail_ignore_button);
        actionLayout = findViewById(R.id.action_layout);
        noticeText = (TextView) findViewById(R.id.recommend_notice);
        detailText = (TextView) findViewById(R.id.recommend_detail);
        gameIconLayout = (LinearLayout) findViewById(R.id.newmessagedetail_attend_game_icon_container);

        // The buttons and game icons are handled last, because both need views found above.
        updateActionButtons();
        refreshGameIcons();
    }

    /**
     * Rebuilds the row of followed-game icons and shows at most the first four games.
     */
    private void refreshGameIcons() {
        loadGameList();
        // Old icons are removed first so that a repeated call does not stack duplicates.
        gameIconLayout.removeAllViews();
        Logger2.debug(tag, "当前添加的游戏Icon,size:" + gameList.size());
        int i = 0;
        for (GameInfo game : gameList) {
            if (i >= 4)
                break;
            i++;
            View view = LayoutInflater.from(this).inflate(R.layout.item_game_icon, gameIconLayout, false);
            ImageView iconImage = (ImageView) view.findViewById(R.id.game_icon);
            // Only a non-null logo that matches a web URL is loaded; any other value shows the
            // placeholder icon.
            if (game.getmLogoURL() != null && Patterns.WEB_URL.matcher(game.getmLogoURL()).matches()) {
                ImageLoadHelper.displayHeadImage(game.getmLogoURL(), iconImage, R.drawable.no_icon_bg);
            } else {
                iconImage.setImageResource(R.drawable.no_icon_bg);
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Each icon gets only a right margin, so icons are spaced in a row with no leading
            // gap.
            int margin = (int) getResources().getDimension(R.dimen.map_macro_view_margin);
            lp.setMargins(0, 0, margin, 0);
            view.setLayoutParams(lp);
            gameIconLayout.addView(view);
        }
    }

    /**
     * Always leaves gameList non-null: it stays empty when the contact is not cached or has no
     * parseable game ids.
     */
    private void loadGameList() {
        gameList = new ArrayList<>();
        ContactInfo contactInfo = ServiceLocator2.getService(ContactService.class).getContact(request.getObj_uid());
        if (contactInfo != null) {
            JSONArray gameIdJsonArray = contactInfo.getmGameIDJsonArray();
            Logger2.debug(tag, "当前用户关注的游戏ID列表:" + gameIdJsonArray);
            List<GameInfo> temp = ServiceLocator2.getService(RecordStore.class).parseRecords(gameIdJsonArray);
            if (temp == null || temp.size() == 0)
                return;
            gameList.clear();
            gameList.addAll(temp);
            Logger2.debug(tag, "当用户关注的游戏的数量:" + gameList.size());
        }
    }


    private void setSourceText() {
        int sourceType = request.getSourceType();
        String sourceName = request.getSourceName();
        // Maps the request source code to a label. Unknown codes are logged and leave the label as
        // the layout set it.
        switch (sourceType) {
            case 1: // from search
                sourceText.setText("搜索");
                break;
            case 2: // from group
                int groupId = request.getSourceId();
                GroupInfo group = ServiceLocator2.getService(GroupApi.class).getGroupItem(groupId);
                // A group missing from the local store gives an empty name instead of a null in
                // the label.
                String groupName = group == null ? "" : group.getGroup_name();
                // The name is shortened to 8 characters so the label fits on one line.
                sourceText.setText(String.format("群\"%s\"", StringUtils.ellipsize(groupName, 8)));
                break;
            case 4: // from chat
                sourceText.setText("聊天");
                break;
            case 5: // from private chat
                sourceText.setText("私聊");
                break;
            case 6: // from recommend
                sourceText.setText("推荐");
                break;
            case 7: // from room
                sourceText.setText(String.format("语音房间\"%s\"", StringUtils.ellipsize(sourceName, 8)));
                break;
            case 9: // from nearby player
                sourceText.setText("附近玩家");
                break;
            case 10:
                sourceText.setText("同城好友");
                break;
            case 11:
                sourceText.setText("群组招募");
                break;
            case 12:
                sourceText.setText("同服好友");
                break;
            case 104:
                sourceText.setText("家族请求");
                break;
            default:
                Logger2.warn(tag, String.format("unknown request source type [%d]", sourceType));
                break;
        }
    }

    /**
     * Uses the cached contact when there is one; otherwise it fetches the contact asynchronously
     * through userCallback.
     */
    private void loadRequesterInfo() {
        ContactInfo contact = ServiceLocator2.getService(ContactService.class).getContact(request.getObj_uid());
        if (contact != null) {
            ImageLoadHelper.displayThumbnail(contact.getHeadImgUrl(), avatarView, 2130838347);
            nicknameView.setText(contact.getNickname());
            setGenderIcon(contact.getGender());
        } else {
            List<Integer> uids = new ArrayList<>();
            uids.add(request.getObj_uid());
            ServiceLocator2.getService(ContactService.class).fetchContacts(uids, userCallback);
        }
    }

    /**
     * Only gender 1 gets the male icon; every other value, unknown values included, shows the
     * female icon.
     */
    private void setGenderIcon(int gender) {
        if (gender == 1) {
            genderIcon.setImageResource(R.drawable.male);
        } else {
            genderIcon.setImageResource(R.drawable.female);
        }
    }

    private void updateActionButtons() {
        // has_agreed 0 means still pending, 1 agreed, 2 refused, 3 handled; other values leave the
        // views unchanged.
        if (request.getHas_agreed() == 0) {
            // A pending friend request from someone who is already a friend shows as agreed and
            // offers no actions.
            if (request.getMessage_type() == 100
                    && ServiceLocator2.getService(ContactService.class).isFriend(request.getUserInfo().getUid())) {
                showStatus("已同意");
                ignoreButton.setVisibility(View.GONE);
            } else {
                actionContainer.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                ignoreButton.setVisibility(View.VISIBLE);
                bindActionListeners();
            }
        } else if (request.getHas_agreed() == 1) {
            showStatus("已同意");
        } else if (request.getHas_agreed() == 2) {
            showStatus("已拒绝");
        } else if (request.getHas_agreed() == 3) {
            showStatus("已处理");
        }
    }

    private void showStatus(String status) {
        actionContainer.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(status);
    }

    private void bindActionListeners() {
        // Listeners are bound only for types 100, 101, 102 and 104; other types show the buttons
        // with nothing bound to them.
        switch (request.getMessage_type()) {
            case 100:
                agreeButton.setOnClickListener(new AgreeClickListener3(this));
                refuseButton.setOnClickListener(new DetailRefreshClickListener(this));
                ignoreButton.setOnClickListener(new DetailRetryClickListener(this));
                break;
            case 101:
                agreeButton.setOnClickListener(new ApplyGroupClickListener(this));
                refuseButton.setOnClickListener(new MoreClickListener(this));
                ignoreButton.setOnClickListener(new MessageDetailRejectClickListener(this));
                break;
            case 102:
                agreeButton.setOnClickListener(new MessageDetailAgreeClickListener(this));
                refuseButton.setOnClickListener(new MessageDetailToggleClickListener(this));
                ignoreButton.setOnClickListener(new MessageDetailToggleClickListener2(this));
                break;
            case 104:
                agreeButton.setOnClickListener(new MessageDetailStateClickListener(this));
                refuseButton.setOnClickListener(new MessageDetailStateRejectClickListener(this));
                ignoreButton.setOnClickListener(new MessageDetailStateRejectClickListener2(this));
                break;
        }
    }

    /**
     * Shows a loading dialog until SystemMessageHandledCallback gets the result for this optType.
     */
    private void sendResponse(int optType) {
        ToastDialogUtil.showLoading((Context) this);
        ServiceLocator2.getService(ItemApi.class).fetchItemByName(
                request.getG_uid(), request.getObj_uid(), optType,
                new SystemMessageHandledCallback(this, this, optType));
    }


    /**
     * Refuses a group request with operation 2; the current user is sent as closer, or -1 if no
     * uid is stored.
     */
    private void refuseGroupRequest() {
        Map<String, Object> params;
        params = new ArrayMap<>();
        // Needs getGroupInfo() to be non-null, unlike buildRequestText, which checks for null.
        params.put("g_uid", request.getGroupInfo().getGroup_uid());
        params.put("openner", request.getObj_uid());
        params.put("object",request.getObj_uid());
        params.put("closer", PreferenceStore.getInstance(this).getInt("uid", -1)); // 当前用户
        params.put("subject", request.getSubject());
        params.put("operation", 2);
        params.put("opt_version",request.getOpt_version());
        showLoading("请稍候…");
        RejectMessageCallback callback = new RejectMessageCallback(this, this);
        ServiceLocator2.getService(GroupApi.class).fetchGroupByProps(params,callback);
    }

    /**
     * Agrees with opt 4; the current user is the object and the requester is the opener.
     */
    private void agreeGroupRequest() {
        Map<String, Object> params;
        params = new ArrayMap<>();
        showLoading("请稍候…");
        params.put("openner",request.getObj_uid());
        params.put("g_uid", request.getGroupInfo().getGroup_uid());
        params.put("object", PreferenceStore.getInstance(this).getInt("uid", -1));
        params.put("opt", 4);
        params.put("opt_version",request.getOpt_version());
        RejectWithRelationCallback callback = new RejectWithRelationCallback(this, this);
        ServiceLocator2.getService(GroupApi.class).fetchGroupByAttributes(params, callback);
    }

    private void acceptFriendRequest() {
        showLoading("请稍候…");
        // Replies to the friend request with code 2.
        ServiceLocator2.getService(ContactService.class).replyFriendRequest(request.getUserInfo().getUid(), 2, new RejectIntegerCallback(this, this));
    }

    /**
     * The request's own group name wins; the group info's name is the fallback. Types other than
     * 100, 101 and 102 return an empty string.
     */
    private String buildRequestText() {
        String group = "";
        if(!TextUtils.isEmpty(request.getG_name())){
            group = request.getG_name();
        } else {
            if (request.getGroupInfo() != null)
                group = request.getGroupInfo().getGroup_name();
        }
        String text = "";
        switch (request.getMessage_type()) {
            case 100:
                text = "请求添加你为好友";
                break;
            case 101:
                text = String.format("邀请你加入群 “%s”", group);
                break;
            case 102:
                text = String.format("请求加入群 “%s”", group);
                break;
        }
        return text;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static InvitedMessageInfo getRequest(NewMessageDetailActivity sideSlipCXActivity) {
        return sideSlipCXActivity.request;
    }

    public static void respondToRequest(NewMessageDetailActivity sideSlipCXActivity, int respCode) {
        sideSlipCXActivity.sendResponse(respCode);
    }

    public static void showStatusFor(NewMessageDetailActivity cxActivity, String text) {
        cxActivity.showStatus(text);
    }

    public static View getActionLayout(NewMessageDetailActivity cxActivity) {
        return cxActivity.actionLayout;
    }

    public static TextView getNoticeText(NewMessageDetailActivity cxActivity) {
        return cxActivity.noticeText;
    }

    public static TextView getDetailText(NewMessageDetailActivity cxActivity) {
        return cxActivity.detailText;
    }

    public static void onRefreshActions(NewMessageDetailActivity cxActivity) {
        cxActivity.updateActionButtons();
    }

    public static void onRefreshRequester(NewMessageDetailActivity cxActivity) {
        cxActivity.loadRequesterInfo();
    }

    public static void onAcceptFriend(NewMessageDetailActivity cxActivity) {
        cxActivity.acceptFriendRequest();
    }

    public static void onAgreeGroup(NewMessageDetailActivity cxActivity) {
        cxActivity.agreeGroupRequest();
    }

    public static void onRefuseGroup(NewMessageDetailActivity cxActivity) {
        cxActivity.refuseGroupRequest();
    }

}
