/*
 * Bottom dialog listing the user's chat conversations. When no conversation with the room's first
 * banner-seat user exists yet, it pins a header inviting a chat with that user. onViewCreated
 * reads the local uid and that target, sets up the list and adapter, and registers for
 * conversation updates. refreshConversation runs on every onResume, and onDestroy unregisters the
 * listener.
 */
package com.valnetec.common.room;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.List;

import unnamed.ConversationAdapter3;
import unnamed.ConversationEvent;
import unnamed.ConversationService;
import unnamed.Conversation;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ImageLoadHelper;
import unnamed.MainApi;
import unnamed.RoomSingleChatEventListener;
import unnamed.SeatInfo;
import unnamed.ServiceLocator2;
import unnamed.SingleChatSendClickListener;
import unnamed.UnreadIgnoreClickListener;
import unnamed.UserManager;
import unnamed.DensityUtil;

public class RoomSingleChatFragment extends FixedDialogFragment {

    // Accessors for the helper classes that work on this class.
    public static int getTargetUid(RoomSingleChatFragment owner) {
        return owner.targetUid;
    }


    // Accessors for the helper classes that work on this class.
    private PullToRefreshListView listView;
    private ConversationAdapter3 adapter;
    private int myUid;
    /**
     * -1 means no target. refreshConversation needs a positive value before it adds a header.
     */
    private int targetUid = -1;
    private String targetName;
    private String targetAvatar;
    private View headerView;

    private EventListener<ConversationEvent> conversationListener = new RoomSingleChatEventListener(this);

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        // Full screen width, a fixed height of 328dp, anchored to the bottom.
        window.setLayout(dm.widthPixels, DensityUtil.dp2px(328f));
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 样式 底部出现
        setStyle(STYLE_NORMAL, R.style.Bottom_top_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super result is discarded and this fragment's own layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View chatContentView = inflater.inflate(R.layout.fragment_room_chat, container, false);
        return chatContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered in onViewCreated but unregistered only here, so the listener stays attached
        // until the fragment is destroyed.
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_CONVERSATION_UPDATE", conversationListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConversation();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myUid = ServiceLocator2.getService(UserManager.class).getUid();

        // Any negative uid clears the target. A uid of 0 is stored, but refreshConversation
        // ignores it.
        SeatInfo seatInfo = ServiceLocator2.getService(MainApi.class).getBannerList().get(0);
        if (seatInfo == null || seatInfo.uid < 0) {
            targetUid = -1;
        } else {
            targetUid = seatInfo.uid;
            targetAvatar = seatInfo.headImg;
            targetName = seatInfo.nickName;
        }
        // Inflated once and reused; refreshConversation detaches and re-adds it as needed.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.room_conversation_item, null);
        // 初始化会话列表
        listView = (PullToRefreshListView) findView(R.id.coco_conversation_list);
        // 不需要刷新、加载更多
        listView.setCanLoadMore(false);
        listView.setCanRefresh(false);
        adapter = new ConversationAdapter3(getActivity());
        listView.setAdapter(adapter);

        findView(R.id.mark_unread).setOnClickListener(new UnreadIgnoreClickListener(this));
        EventManager.getInstance().register("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_CONVERSATION_UPDATE", conversationListener);
    }

    public void refreshConversation() {
        List<Conversation> list = ServiceLocator2.getService(ConversationService.class).getConversations();
        // Removing it first stops repeated refreshes from stacking the header twice.
        if (headerView.getParent() != null) {
            listView.removeHeaderView(headerView);
        }
        // No invitation is shown when there is no target or when the local user is the target.
        if (targetUid > 0 && targetUid != myUid) {
            boolean isNew = true;
            // Linear scan: a single conversation whose targetId matches the target suppresses the
            // header.
            for (Conversation conversation : list) {
                if (conversation.getTargetId() == targetUid) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                ImageView imageView = (ImageView) headerView.findViewById(R.id.conversation_avatar);
                TextView chatUsername = (TextView) headerView.findViewById(R.id.chat_username_text);
                TextView chatTime = (TextView) headerView.findViewById(R.id.chat_time_text);
                TextView lastMessage = (TextView) headerView.findViewById(R.id.last_message_text);
                TextView chatGroup = (TextView) headerView.findViewById(R.id.chat_group_text);
                TextView chatTips = (TextView) headerView.findViewById(R.id.chat_number_tips);
                headerView.findViewById(R.id.begin).setVisibility(View.VISIBLE);
                chatUsername.setText("");
                lastMessage.setText("我是主播，快来与我聊天吧！");
                chatGroup.setVisibility(View.GONE);
                chatTips.setVisibility(View.INVISIBLE);
                chatTime.setText("");

                ImageLoadHelper.displayThumbnail(targetAvatar, imageView, R.drawable.head_unkonw_r);
                if (!TextUtils.isEmpty(targetName)) {
                    chatUsername.setText(targetName);
                }
                headerView.setOnClickListener(new SingleChatSendClickListener(this));
                listView.addHeaderView(headerView);
            }
        }
        // The adapter is refreshed whether or not a header was added.
        adapter.setConversations(list);
    }

}
