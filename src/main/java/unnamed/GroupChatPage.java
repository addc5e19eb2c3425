/*
 * Chat page for a group, where chatType is used as the group id. getConversation finds the stored
 * type-2 conversation for that id, or builds a fresh one, and fills in its name and avatar from
 * GroupApi. onTextSent records analytics and removes a task named after the sent text. hide saves
 * or clears the input draft each time the page is hidden, after super.hide() has run.
 */
package unnamed;

import com.valnetec.coco.R;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.core.CocoCoreApplication;

public class GroupChatPage extends ChatViewController {

    public GroupChatPage(ViewGroup controlContainer, ViewGroup messageContainer) {
        super(controlContainer, messageContainer);
        this.rootView.findViewById(R.id.group_medol_limit).setVisibility(View.VISIBLE);
    }

    @Override
    protected Conversation getConversation() {
        Conversation conversation = ServiceLocator2.get(ConversationService.class).findConversation(2, chatType);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setTargetId(chatType);
            // The new object is built only in memory; this method does not store it anywhere.
            conversation.setmConversationType(2);
        }
        GroupApi groupApi = ServiceLocator2.get(GroupApi.class);
        GroupInfo groupInfo = groupApi.getGroupItem(chatType);
        GroupMember groupMember = groupApi.getGroupPair(chatType, ServiceLocator2.get(UserManager.class).getCurrentUser().getUid());
        if (groupMember != null) {
            if (groupMember.getIn_group() != 1) {
            }
        }
        // Without GroupInfo the conversation keeps whatever name and avatar it already had, or
        // none at all for a new one.
        if (groupInfo != null) {
            conversation.setTargetName(groupInfo.getGroup_name());
            conversation.setAvatarUrL(groupInfo.getLogo());
        }
        return conversation;
    }

    @Override
    protected void onTextSent(String text) {
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "90");
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "84");
        ServiceLocator2.get(TaskApi.class).deleteTaskByName(chatType, text);
    }

    @Override
    public void hide() {
        super.hide();
        initConversation();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initConversation() {
        // Emptiness is tested on the trimmed text, but the untrimmed text is what gets saved: "
        // hi " is stored as "  hi ", while "   " clears the draft.
        if (!TextUtils.isEmpty(this.inputEditText.getText().toString().trim())) {
            ServiceLocator2.get(ConversationService.class).saveDraft(getChatType(), 2, this.inputEditText.getText().toString());
        } else {
            ServiceLocator2.get(ConversationService.class).clearDraft(getChatType(), 2);
        }
    }
}
