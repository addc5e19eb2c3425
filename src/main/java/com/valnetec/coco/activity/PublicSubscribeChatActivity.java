/*
 * Chat screen for a public subscription account, built on ChatActivity and using conversation type
 * 5. createConversation reads the target id from the launch intent. It reuses a stored
 * conversation or builds a new one, and if the account's details are not yet known it asks
 * RouteApi to fetch them. The fetch callback can store the result through setSubscribeInfo.
 * onPause saves or clears the input draft for this target, and any text the user sends goes to
 * TaskApi.renameTask with the target id.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valnetec.coco.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Conversation;
import unnamed.ConversationService;
import unnamed.KeyValue;
import unnamed.PublicAccount;
import unnamed.PublicSubscribeDetailClickListener;
import unnamed.PublicSubscribeListCallback;
import unnamed.RouteApi;
import unnamed.ServiceLocator2;
import unnamed.TaskApi;

/**
 * 公众号聊天
 */
public class PublicSubscribeChatActivity extends ChatActivity {

    /**
     * Holds -1 when the launch intent carried no PUBLIC_SUBSCRIBE_UID extra.
     */
    private int targetUid;

    private PublicAccount subscribeInfo;

    public static void launch(Context context, int targetId) {
        Intent intent = new Intent(context, PublicSubscribeChatActivity.class);
        intent.putExtra("PUBLIC_SUBSCRIBE_UID", targetId);
        // CLEAR_TOP means that if this activity is already in the task, the activities above it
        // are removed instead of stacking a second chat on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The video room and undercover entries are hidden for public account chats.
        findViewById(R.id.chat_add_video_room).setVisibility(View.GONE);
        findViewById(R.id.chat_undercover).setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The emptiness check uses trimmed text, so whitespace-only input clears the draft. A
        // non-blank draft is saved untrimmed, for example "  hi " is stored as "  hi ".
        if (!TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
            ServiceLocator2.getService(ConversationService.class).saveDraft(getTargetId(), 5, inputEdit.getText().toString());
        } else {
            ServiceLocator2.getService(ConversationService.class).clearDraft(getTargetId(), 5);
        }
    }

    @Override
    public Conversation createConversation() {
        targetUid = getIntent().getIntExtra("PUBLIC_SUBSCRIBE_UID", -1);
        // Looked up with the same type 5 that onPause uses for drafts, so both refer to one
        // conversation.
        Conversation conversation = ServiceLocator2.getService(ConversationService.class).getConversation(5, targetUid);
        subscribeInfo = ServiceLocator2.getService(RouteApi.class).getRoute(targetUid);
        // With no stored conversation, a fresh one gets the target id, the type 5 and, only if the
        // account info is already known, its nickname.
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setTargetId(targetUid);
            if (subscribeInfo != null) {
                conversation.setTargetName(subscribeInfo.getNickname());
            }
            conversation.setmConversationType(5);
        }
        // The fetch request is a one-element id list. Its callback gets this activity, which is
        // how setSubscribeInfo can later fill in subscribeInfo.
        if (subscribeInfo == null) {
            List<Integer> pis = new ArrayList<>();
            pis.add(conversation.getTargetId());
            ServiceLocator2.getService(RouteApi.class).fetchRoutes(pis, new PublicSubscribeListCallback(this, this));
        }

        return conversation;
    }

    @Override
    public void onDestroy() {
        // Unregisters this activity from the service locator before the parent tears down.
        ServiceLocator2.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onKeyboardToggle() {
    }

    @Override
    public List<KeyValue<Integer, String>> getFunctionItems() {
        return null;
    }

    @Override
    public void onLeftButtonClick(View button) {

    }

    @Override
    public void onRightButtonClick(View button) {
    }

    @Override
    public void onBottomButtonClick(View button) {
    }

    @Override
    public void initHeaderView() {
        ImageView image = (ImageView) findViewById(R.id.title_bar_right_img);
        image.setImageResource(R.drawable.header_more_selector);
        image.setVisibility(View.VISIBLE);
        // The header's right image becomes a visible "more" button, and clicks go to
        // PublicSubscribeDetailClickListener.
        image.setOnClickListener(new PublicSubscribeDetailClickListener(this));
    }

    @Override
    public void sendText(String text) {
        ServiceLocator2.getService(TaskApi.class).renameTask(getTargetId(), text);
    }

    public static int getTargetUid(PublicSubscribeChatActivity publicSubscribeChatActivity) {
        return publicSubscribeChatActivity.targetUid;
    }

    /**
     * Stores the given account info on the activity and returns that same value.
     */
    public static PublicAccount setSubscribeInfo(PublicSubscribeChatActivity publicSubscribeChatActivity, PublicAccount subscribeInfo1) {
        publicSubscribeChatActivity.subscribeInfo = subscribeInfo1;
        return publicSubscribeChatActivity.subscribeInfo;
    }

}
