/*
 * Chat controller for a one-to-one conversation whose target id is chatType. getConversation finds
 * or creates the conversation and fills its name and avatar from the contact. It also shows a line
 * describing where the contact came from, unless the contact's friend type is 1. Sending text logs
 * two analytics events and updates a task note. Hiding the panel saves or clears the input draft
 * for this chat.
 */
package unnamed;

import com.valnetec.coco.R;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.core.CocoCoreApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateChatController extends ChatViewController {

    public static final String TAG = PrivateChatController.class.getSimpleName();

    private TextView sourceText;

    private String sourceJson;

    public PrivateChatController(ViewGroup contentView, ViewGroup controlView) {
        super(contentView, controlView);
    }

    @Override
    protected Conversation getConversation() {

        // Type 1 is used to look up the conversation, to create one, and as the draft type in
        // initConversation.
        Conversation conversation = ServiceLocator2.get(ConversationService.class).findConversation(1, chatType);

        // When no conversation exists, a new one is built with the same type and target, so this
        // method does not return null.
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setTargetId(chatType);
            conversation.setmConversationType(1);
        }

        ContactInfo contactInfo = ServiceLocator2.get(ContactService.class).getContact(chatType);

        // Without a contact, the name and avatar keep whatever the conversation already held, or
        // stay unset for a new one.
        if (contactInfo != null) {
            conversation.setTargetName(contactInfo.getShowName());
            conversation.setAvatarUrL(contactInfo.getHeadImgUrl());
        }

        // sourceJson must be set before loadDraft, which parses it. sourceText is looked up again
        // on every call.
        sourceJson = conversation.getSource();
        sourceText = (TextView) rootView.findViewById(R.id.source);

        // Friend type 1 hides the source line. For any other type, or no contact, the line depends
        // on the source JSON.
        if (contactInfo != null && contactInfo.getFriendType() == 1) {
            sourceText.setVisibility(View.GONE);
        } else {
            loadDraft();
        }

        return conversation;
    }

    @Override
    protected void onTextSent(String text) {
        Analytics.logEvent(CocoCoreApplication.getAppContext(), "83");
        Analytics.logEvent(CocoCoreApplication.getAppContext(), "90");

        ServiceLocator2.get(TaskApi.class).updateTaskNote(getChatType(), text, "");
    }

    @Override
    public void hide() {
        // The draft is saved after the superclass hide, from inputEditText as it is then.
        super.hide();
        initConversation();
    }

    @Override
    public void show() {
        super.show();
    }


    // 保存当前的会话文本内容
    private void initConversation() {
        // Text made only of whitespace counts as empty and clears the draft. Otherwise the
        // untrimmed text is saved.
        if(!TextUtils.isEmpty(inputEditText.getText().toString().trim())) {

            ServiceLocator2.get(ConversationService.class).saveDraft(getChatType(), 1,
                    inputEditText.getText().toString());
        } else {
            ServiceLocator2.get(ConversationService.class).clearDraft(getChatType(), 1);
        }
    }


    /**
     * Reads sourceType, sourceId and sourceName, with -1 as the default for both numbers. Only a
     * positive sourceType shows the line. Invalid JSON is printed and leaves the line's visibility
     * unchanged.
     */
    private void loadDraft() {

        if (!TextUtils.isEmpty(sourceJson)) {

            try {
                JSONObject object = new JSONObject(sourceJson);
                int sourceType = JsonUtils.getInt(object, "sourceType", -1);
                int sourceId = JsonUtils.getInt(object, "sourceId", -1);
                final String sourceName = JsonUtils.getString(object, "sourceName");

                if (sourceType > 0) {
                    sourceText.setVisibility(View.VISIBLE);
                    sourceText.setText(getSourceDesc(sourceType, sourceId, sourceName));
                } else {
                    sourceText.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            sourceText.setVisibility(View.GONE);
        }
    }

    /**
     * Each known type maps to a fixed label. The room label (7) and group label (2) add a name
     * shortened by StringUtils.ellipsize with limit 5. An unknown type logs a warning with the
     * whole source JSON and returns an empty string, so the line is shown blank.
     */
    private String getSourceDesc(int type, int id, String roomTitle) {
        String source = "";

        switch(type) {
            case 1:
                source = "(来自 “账号查找”)";
                break;
            case 7:
                source = String.format("(来自房间 “%s”)",
                        StringUtils.ellipsize(roomTitle, 5));
                break;
            case 2:
                GroupInfo group = ServiceLocator2.get(GroupApi.class).getGroupItem(id);
                // A group not found by id gives the label without a name.
                source = (group == null) ? "(来自群)" : String.format("(来自群 “%s”)",
                        StringUtils.ellipsize(group.getGroup_name(), 5));
                break;
            case 4:
                source = "(来自 聊天)";
                break;
            case 5:
                source = "(来自 私聊)";
                break;
            case 9:
                source = "(来自 “附近玩家”)";
                break;
            case 12:
                source = "(来自 “同服玩家”)";
                break;
            case 10:
                source = "(来自 “同城好友”)";
                break;
            case 11:
                source = "(来自 “群组招募”)";
                break;
            case 6:
                source = "(来自 推荐)";
                break;
            default:
                Logger2.warn(TAG, String.format("unknown request sendSource type [%s]", sourceJson));
                break;
        }

        return source;
    }
}
