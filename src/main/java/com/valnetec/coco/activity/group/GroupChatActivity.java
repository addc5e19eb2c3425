/*
 * Turns the base chat screen into a group chat. createConversation takes the group id from the
 * intent and loads or builds a conversation of type 2, which is also the type used for drafts.
 * Group event listeners are registered in two sets. Four follow the base class's
 * registerListeners/unregisterListeners pair, and two are held only between onResume and onPause.
 * onPause also saves the input box as a draft, or deletes the draft when the box is blank. The
 * button and result hooks forward their data to TaskApi. The static accessors let the separate
 * listener classes reach private members.
 */
package com.valnetec.coco.activity.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.ChatActivity;
import com.valnetec.coco.share.ShareCardActivity;
import com.valnetec.common.redbag.SendRedbagActivity;
import com.valnetec.common.room.widget.LollyProgressView;
import com.valnetec.core.CocoCoreApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import unnamed.Analytics;
import unnamed.ChatMessage;
import unnamed.Conversation;
import unnamed.ConversationService;
import unnamed.GroupDissolvedListener;
import unnamed.GroupRemovedListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.SelectMemberDialog;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.GroupInfoEvent;
import unnamed.GroupNameUpdateListener;
import unnamed.GroupInfoClickListener;
import unnamed.GroupNameChangedListener;
import unnamed.KeyValue;
import unnamed.GroupKickedListener;
import unnamed.MessageJson;
import unnamed.OutOfGroupClickListener;
import unnamed.GroupQuitListener;
import unnamed.ServiceLocator2;
import unnamed.TaskApi;
import unnamed.ToastDialogUtil;

public class GroupChatActivity extends ChatActivity {

    private static final String TAG = GroupChatActivity.class.getSimpleName();


    /**
     * Set in createConversation from "EXTRA_GROUP_ID" (0 when absent); showGroupNotice compares
     * incoming groups against it.
     */
    private int groupId;

    /**
     * These listener instances are created once per activity; unregister has to receive the same
     * instance that was registered, so the fields must not be replaced.
     */
    EventListener<GroupInfoEvent> groupUpdateListener = new GroupNameUpdateListener(this);
    EventListener quitListener = new GroupQuitListener(this);
    EventListener disbandListener = new GroupRemovedListener(this);

    private EventListener disbandGroupListener =new GroupDissolvedListener(this);
    private EventListener kickedListener = new GroupKickedListener(this);
    private EventListener joinListener = new GroupNameChangedListener(this);

    // Accessors used by the listener classes.
    public static int getGroupId(GroupChatActivity activity) {
        return activity.groupId;
    }

    public static void showNotice(GroupChatActivity activity, GroupInfo group, String content) {
        activity.showGroupNotice(group, content);
    }

    public static TextView getTitleView(GroupChatActivity activity) {
        return activity.chatTitleView;
    }

    public static int getTargetIdOf(GroupChatActivity activity) {
        return activity.getTargetId();
    }

    public static TextView getTitleTextView(GroupChatActivity activity) {
        return activity.chatTitleView;
    }

    public static void start(Context context, int groupId) {
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        // If this activity is already in the task, the activities above it are cleared instead of
        // another chat screen being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void showGroupNotice(GroupInfo group, String content) {
        // A null group, or one with a different id, is ignored. So the "no longer in the group"
        // notice from createConversation appears only when getGroupItem returned a group.
        if (group != null && group.getGroup_uid() == groupId) {
            ToastDialogUtil.showConfirmDialog(this, "提示", content, new OutOfGroupClickListener(this, group));
        }
    }


    @Override
    public void registerListeners() {
        // Each of the four registrations here has a matching unregister in unregisterListeners
        // under the same event name.
        super.registerListeners();
        EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_UPDATE", groupUpdateListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_QUIT_GROUP", quitListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_DISBAND_GROUP", disbandListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SUCCESS_JOIN_GROUP", joinListener);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These two are registered only while the screen is in the foreground, and onPause removes
        // them again.
        EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_KICKED_OUT_OF_GROUP", kickedListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_DISBAND_GROUP",disbandGroupListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_KICKED_OUT_OF_GROUP", kickedListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_DISBAND_GROUP",disbandGroupListener);
        // The check uses the trimmed text, so input made only of whitespace deletes the draft.
        // When a draft is saved, it is the untrimmed text.
        if (!TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
            ServiceLocator2.get(ConversationService.class).saveDraft(getTargetId(), 2, inputEdit.getText().toString());
        } else {
            ServiceLocator2.get(ConversationService.class).deleteDraft(getTargetId(), 2);
        }
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_UPDATE", groupUpdateListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_QUIT_GROUP", quitListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_DISBAND_GROUP", disbandListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SUCCESS_JOIN_GROUP", joinListener);
    }


    @Override
    public Conversation createConversation() {
        // groupId gets its value here, so any code that reads it before createConversation runs
        // sees 0.
        groupId = getIntent().getIntExtra("EXTRA_GROUP_ID", 0);
        Conversation conversation = ServiceLocator2.get(ConversationService.class).getConversation(2, groupId);
        // When there is no stored conversation, a new one is built with the same target id and
        // type 2 used in the lookup.
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setTargetId(groupId);
            conversation.setmConversationType(2);
        }
        GroupInfo groupInfo = ServiceLocator2.get(GroupApi.class).getGroupItem(groupId);
        // The visibility check runs even when groupInfo is null, but showGroupNotice then shows
        // nothing.
        if (!ServiceLocator2.get(GroupApi.class).isGroupVisible(groupId)) {
            showGroupNotice(groupInfo, "你已经不在群中");
        }
        if (groupInfo != null) {
            conversation.setTargetName(groupInfo.getGroup_name());
            conversation.setAvatarUrL(groupInfo.getLogo());
        }
        return conversation;
    }

    @Override
    public void sendText(String txt) {
        // The text goes to TaskApi.deleteTaskByName together with groupId, and the base
        // implementation is not called.
        ServiceLocator2.get(TaskApi.class).deleteTaskByName(groupId, txt);
    }

    @Override
    public void initHeaderView() {
        findViewById(R.id.uselayout).setVisibility(View.VISIBLE);
        ImageView more = (ImageView) findViewById(R.id.more_btn);
        more.setImageResource(R.drawable.more_icon);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(new GroupInfoClickListener(this));
    }


    @Override
    public void onKeyboardToggle() {
        // Logs a "GroupChat" analytics event, then opens a member picker for the current target.
        HashMap<String, String> map = new HashMap<>();
        map.put("TYPE", "GroupChat");
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "CLICK_SEND_GIFT_BUTTON", map);
        new SelectMemberDialog(this, getTargetId()).show();
    }

    @Override
    public void onLeftButtonClick(View view) {
        SendRedbagActivity.start(this, 1, getTargetId());
    }

    @Override
    public void onRightButtonClick(View view) {
        lollyProgress = (LollyProgressView) view.findViewById(R.id.option_progress);
        // Acts only while the progress view is hidden, so taps during the animation are ignored.
        // nextInt(100) gives 0 to 99 and 0 is mapped to 100, so the sent number is 1 to 100 (for
        // example 0 gives 100 and 37 gives 37).
        if (lollyProgress.getVisibility() == View.GONE) {
            int token = new Random().nextInt(100);
            String msg = MessageJson.buildNumJson(token == 0 ? 100 : token);
            ServiceLocator2.get(TaskApi.class).updateTaskPriority(getTargetId(), msg, 27);
            lollyProgress.setVisibility(View.VISIBLE);
            lollyProgress.startProgress(0.0F, 10.0F);
        }
    }

    @Override
    public void onBottomButtonClick(View view) {
        ShareCardActivity.start(this);
    }


    @Override
    public void onIncomingMessage(ChatMessage msg) {
        // Incoming messages are queued into the gift web view instead of going through the base
        // handling.
        giftWebView.enqueueHtmlGift(msg);
    }

    @Override
    public List<KeyValue<Integer, String>> getFunctionItems() {
        // Arrays.asList returns a fixed-size list, so callers cannot add items to it or remove
        // items from it.
        return Arrays.asList(
                redPacketItem,
                diceItem,
                cardItem
        );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 24 with RESULT_OK is handled. The "data" string is forwarded with the
        // "type" extra, which defaults to 4 when missing.
        if (requestCode == 24 && resultCode == Activity.RESULT_OK) {
            String msg = data.getStringExtra("data");
            int priorityType = data.getIntExtra("type", 4);
            ServiceLocator2.get(TaskApi.class).updateTaskPriority(getTargetId(), msg, priorityType);
        }
    }
}
