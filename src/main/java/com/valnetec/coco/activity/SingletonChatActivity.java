/*
 * Runs a one-to-one chat on top of ChatActivity and fills in its hooks for this case. The static
 * start methods put the contact id and flags into the intent. createConversation reads them, loads
 * or builds a type-1 conversation, and asks the server for the contact if it is not stored
 * locally. On every resume, the add-friend bar and the "where this contact came from" line are
 * rebuilt from the stored contact and the conversation's JSON source. A new-contact listener is
 * registered there and removed again in onPause, where the input draft is also saved or cleared.
 * Function panel buttons, the gift dialog, random-number messages and activity results all send
 * their work to TaskApi, ContactService or other screens, using the target id.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.payment.activity.CreateProxyOrderActivity;
import com.valnetec.coco.share.ShareCardActivity;
import com.valnetec.common.gift.BuyGiftDialogFragment;
import com.valnetec.common.redbag.SendRedbagActivity;
import com.valnetec.common.room.widget.LollyProgressView;
import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddFriendClickListener5;
import unnamed.Analytics;
import unnamed.ChatEventListener2;
import unnamed.ChatMessage;
import unnamed.ContactDetailClickListener;
import unnamed.ContactEvent2;
import unnamed.ContactInfo;
import unnamed.ContactNicknameCallback;
import unnamed.ContactService;
import unnamed.Conversation;
import unnamed.ConversationService;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FriendRequestCallback;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.JsonUtils;
import unnamed.KeyValue;
import unnamed.Logger2;
import unnamed.MessageJson;
import unnamed.MessageSendCallback;
import unnamed.ServiceLocator2;
import unnamed.SkillPanelClickListener;
import unnamed.StringUtils;
import unnamed.TaskApi;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;

/**
 * Chat between two users
 *
 */
public class SingletonChatActivity extends ChatActivity {
    private static final String TAG = SingletonChatActivity.class.getSimpleName();

    private TextView addFriendView;/*添加好友按钮*/

    /**
     * Registered in onResume and unregistered in onPause under the same event name, so it only
     * receives new-contact events while the chat is in the foreground.
     */
    private EventListener<ContactEvent2> contactListener =  new ChatEventListener2(this);

    private String source;/*来源*/

    /**
     * Set from the intent in createConversation; used as the target for proxy orders and for
     * saving the chat background result.
     */
    private int contactId;

    /**
     * Static entry points let outside listener and callback objects reach the private
     * initGiftLayout and sendFriendRequest.
     */
    public static void refreshAddFriendButton(SingletonChatActivity SingletonChatActivity) {
        SingletonChatActivity.initGiftLayout();
    }

    public static void requestFriend(SingletonChatActivity SingletonChatActivity, String message) {
        SingletonChatActivity.sendFriendRequest(message);
    }

    public static void startChat(Context context, int targetId) {
        Intent intent = new Intent(context, SingletonChatActivity.class);
        intent.putExtra("EXTRA_CONTACT_ID", targetId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startChatFromRoom(Context context, int targetId) {
        Intent intent = new Intent(context, SingletonChatActivity.class);
        intent.putExtra("EXTRA_CONTACT_ID", targetId);
        intent.putExtra("EXTRA_FROM_ROOM", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startChatFromNewFriend(Context context, int targetId) {
        Intent intent = new Intent(context, SingletonChatActivity.class);
        intent.putExtra("EXTRA_CONTACT_ID", targetId);
        intent.putExtra("EXTRA_FROM_NEW_FRIEND", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called from a context that is not an activity;
     * CLEAR_TOP, as in the other start methods, clears activities above an existing chat instance
     * instead of stacking a new one on top.
     */
    public static void startChatNewTask(Context context, int targetId) {
        Intent intent = new Intent(context, SingletonChatActivity.class);
        intent.putExtra("EXTRA_CONTACT_ID", targetId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startChatWithSource(Context context, int targetId, String source) {
        Intent intent = new Intent(context, SingletonChatActivity.class);
        intent.putExtra("EXTRA_CONTACT_ID", targetId);
        intent.putExtra("SOURCE", source);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addFriendView = (TextView) findViewById(R.id.add_friend_txt);

        ImageView ivSkill = (ImageView) findViewById(R.id.iv_right_button);
        ivSkill.setVisibility(View.VISIBLE);
        ivSkill.setOnClickListener(new SkillPanelClickListener(this));
    }

    @Override
    public Conversation createConversation() {
        // A missing contact id gives -1, which is then used as the target id.
        int targetId = getIntent().getIntExtra("EXTRA_CONTACT_ID", -1);
        launchedFromPush = getIntent().getBooleanExtra("EXTRA_FROM_ROOM", false);
        launchedFromShare = getIntent().getBooleanExtra("EXTRA_FROM_NEW_FRIEND", false);
        this.contactId = targetId;
        audioPath = getIntent().getStringExtra("SOURCE");

        ConversationService cs = ServiceLocator2.getService(ConversationService.class);
        // Type 1 is the one-to-one conversation type used throughout this class; when none is
        // stored, a new conversation is built with the same target and type.
        Conversation conversation = cs.getConversation(1, targetId);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setTargetId(targetId);
            conversation.setmConversationType(1);
        }
        source = conversation.getSource();

        ContactService contactService = ServiceLocator2.getService(ContactService.class);
        ContactInfo contactInfo = contactService.getContact(targetId);

        // A contact already stored locally fills in the name and avatar right away; otherwise,
        // only the id is fetched from the server and ContactNicknameCallback handles the reply.
        if (contactInfo != null) {
            conversation.setTargetName(contactInfo.getShowName());
            conversation.setAvatarUrL(contactInfo.getHeadImgUrl());
        } else {
            List<Integer> idList = new ArrayList<>();
            idList.add(targetId);
            ServiceLocator2.getService(ContactService.class).fetchContacts(idList, new ContactNicknameCallback(this, this));
        }

        return conversation;
    }

    private void initGiftLayout() {
        ContactService contactService = ServiceLocator2.getService(ContactService.class);
        ContactInfo contactInfo = contactService.getContact(getTargetId());

        // Friend type 1 hides the add-friend bar; a contact that is unknown or of any other type
        // shows it, along with the source line.
        if (contactInfo != null && contactInfo.getFriendType() == 1) {
            addFriendView.setVisibility(View.GONE);
        } else {
            addFriendView.setVisibility(View.VISIBLE);

            SpannableString ss = new SpannableString("加为好友");
            // The colour span covers only the four characters set here; SPAN_INCLUSIVE_EXCLUSIVE
            // keeps the appended text outside it, so only the first part is coloured.
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(2131361969)), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            addFriendView.setText(ss);
            addFriendView.append("聊天更有趣");

            addFriendView.setOnClickListener(new AddFriendClickListener5(this));

            updateUnreadBar();
        }
    }

    private void sendFriendRequest(String reason) {
        ToastDialogUtil.showLoadingWithText("正在添加，请稍候…", this);
        // Sends the reason with the fixed arguments 4, 0 and an empty string;
        // FriendRequestCallback receives the outcome.
        ServiceLocator2.getService(ContactService.class).addFriend(getTargetId(), reason, 4, 0, "", new FriendRequestCallback(this, this));
    }

    private void updateUnreadBar() {
        TextView txtMsg = (TextView) findViewById(R.id.tv_unread_msg);

        // source holds JSON such as {"sourceType":2,"sourceId":5,"sourceName":"x"}. A positive
        // sourceType shows the line, while a missing one defaults to -1 and hides it. If the JSON
        // does not parse, the line's visibility is left as it was.
        if (!TextUtils.isEmpty(source)) {
            try {
                JSONObject jsonObject = new JSONObject(source);
                int sourceType = JsonUtils.getInt(jsonObject, "sourceType", -1);
                int sourceId = JsonUtils.getInt(jsonObject, "sourceId", -1);
                String sourceName = JsonUtils.getString(jsonObject, "sourceName");

                if (sourceType > 0) {
                    txtMsg.setVisibility(View.VISIBLE);
                    txtMsg.setText(buildSourceText(sourceType, sourceId, sourceName));
                } else {
                    txtMsg.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            txtMsg.setVisibility(View.GONE);
        }
    }

    private String buildSourceText(int sourceType, int sourceId, String sourceName) {
        String text = "";

        // Each known type maps to a fixed label, except that 2 looks up the group name and 7 uses
        // sourceName, both shortened with ellipsize to 8. A type not listed here is logged and
        // gives "", which still shows an empty line.
        switch (sourceType) {
            case 4:
                text = "来自 聊天";
                break;

            case 6:
                text = "来自 推荐";
                break;

            case 1:
                text = "来自 \u201c账号查找\u201d";
                break;

            case 11:
                text = "来自 \u201c群组招募\u201d";
                break;

            case 10:
                text = "来自 \u201c同城好友\u201d";
                break;

            case 12:
                text = "来自 \u201c同服玩家\u201d";
                break;

            case 9:
                text = "来自 \u201c附近玩家\u201d";
                break;

            case 2:
                GroupInfo group = ServiceLocator2.getService(GroupApi.class).getGroupItem(sourceId);
                // If the group is not stored locally, the label shows no group name.
                if (group == null) {
                    text = "来自群";
                } else {
                    String shortName = StringUtils.ellipsize(group.getGroup_name(), 8);
                    text = String.format("来自群 \u201c%s\u201d", shortName);
                }
                break;

            case 7:
                String shortName = StringUtils.ellipsize(sourceName, 8);
                text = String.format("来自房间 \u201c%s\u201d", shortName);
                break;

            case 5:
                text = "来自 私聊";
                break;

            default:
                Logger2.warn(TAG, String.format("unknown request sendSource type [%s]", source));
                break;
        }

        return text;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilt on every resume, so a friendship accepted while the chat was in the background
        // hides the bar when the user returns.
        initGiftLayout();

        EventManager.getInstance().register("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_NEW_CONTACT", contactListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_NEW_CONTACT", contactListener);

        // The trimmed input is saved as a draft for this target and type 1. Input that is empty or
        // only whitespace clears any stored draft instead.
        if (!TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
            ServiceLocator2.getService(ConversationService.class).saveDraft(getTargetId(), 1,
                    inputEdit.getText().toString().trim());
        } else {
            ServiceLocator2.getService(ConversationService.class).clearDraft(getTargetId(), 1);
        }
    }

    @Override
    public void sendText(String content) {
        // Text sent from the input goes to TaskApi.updateTaskNote with the target id and the
        // audioPath value, which createConversation filled from the SOURCE extra.
        ServiceLocator2.getService(TaskApi.class).updateTaskNote(getTargetId(), content, audioPath);
    }

    private void showGiftDialog() {
        ContactService contactService = ServiceLocator2.getService(ContactService.class);
        ContactInfo contactInfo = contactService.getContact(getTargetId());

        // Nothing happens until the contact is stored locally, because the dialog needs its avatar
        // and nickname.
        if (contactInfo != null) {
            HashMap<String, String> props = new HashMap<String, String>();
            props.put("TYPE", "SingletonChat");
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "CLICK_SEND_GIFT_BUTTON", props);

            HashMap<String, Integer> map = new HashMap<String, Integer>();
            map.put("conversation", 1);

            BuyGiftDialogFragment.newInstance(contactInfo.getHeadImgUrl(), contactInfo.getNickname(), getTargetId(), false,
                    null, this, map, new MessageSendCallback(this));
        }
    }

    @Override
    public void initHeaderView() {
        super.initHeaderView();

        ImageView rightButton = (ImageView) findViewById(R.id.right_button);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(2130838590);
        rightButton.setOnClickListener(new ContactDetailClickListener(this));
    }

    @Override
    public void onKeyboardToggle() {
        showGiftDialog();
    }

    @Override
    public List<KeyValue<Integer, String>> getFunctionItems() {
        // Capacity 4 covers the three items always shown plus the agent recharge item, which only
        // agents get.
        final int count = 4;
        List<KeyValue<Integer, String>> keyValues = new ArrayList<>(count);

        keyValues.add(redPacketItem);
        keyValues.add(diceItem);
        keyValues.add(cardItem);

        UserManager um = ServiceLocator2.getService(UserManager.class);
        if (um.isAgent()) {
            keyValues.add(agentRechargeItem);
        }

        return keyValues;
    }

    @Override
    public void onLeftButtonClick(View button) {
        SendRedbagActivity.start(SingletonChatActivity.this, 0, getTargetId());
    }

    @Override
    public void onRightButtonClick(View button) {
        sendRandomLolly(button);
    }

    @Override
    public void onBottomButtonClick(View button) {
        ShareCardActivity.start(this);
    }

    @Override
    public void onExtraClick(View button) {
        CreateProxyOrderActivity.start(getActivity(), contactId, 100);
    }

    private void sendRandomLolly(View button) {
        lollyProgress = (LollyProgressView) button.findViewById(R.id.option_progress);

        // 发送1~100的随机数
        if (lollyProgress.getVisibility() == View.GONE) {
            Random random = new Random();
            int randomNumber = random.nextInt(100);
            // nextInt(100) gives 0 to 99 and 0 is mapped to 100, so the value ranges from 1 to
            // 100. For example, 0 sends 100 and 57 sends 57.
            String extJson = MessageJson.buildNumJson(randomNumber == 0 ? 100 : randomNumber);
            ServiceLocator2.getService(TaskApi.class).fetchTaskPriority(getTargetId(), extJson, 27, null);

            lollyProgress.setVisibility(View.VISIBLE);
            lollyProgress.startProgress(0.0F, 10.0F);
        }
    }

    @Override
    public void onIncomingMessage(ChatMessage message) {
        giftWebView.enqueueHtmlGift(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger2.info(TAG, "onActivityResult,resultCode = " + resultCode + ",requestCode = " + requestCode);
        // Cancelled results and results without data are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        // Request 24 forwards the returned content with its type, defaulting to 4. Request 100 is
        // the code onExtraClick uses when it starts CreateProxyOrderActivity, and a non-empty
        // returned value is stored against contactId.
        if (requestCode == 24) {
            String content = data.getStringExtra("data");
            int type = data.getIntExtra("type", 4);
            ServiceLocator2.getService(TaskApi.class).fetchTaskPriority(getTargetId(), content, type, null);
        } else if (requestCode == 100) {
            String chatBg = data.getStringExtra("data");
            if (!TextUtils.isEmpty(chatBg)) {
                ServiceLocator2.getService(TaskApi.class).archiveTask(contactId, chatBg);
            }
        }
    }

}
