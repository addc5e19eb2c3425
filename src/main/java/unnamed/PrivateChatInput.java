/*
 * Chat input for a private conversation of type 5, with chatType used as the target id. Loading
 * finds an existing conversation or builds a new one, and starts an async contact lookup when no
 * contact is known. Sent text goes to the task API, and hiding saves or clears the draft.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatInput extends ChatViewController {
    /**
     * Set from the route lookup, or later by the contact callback; it may stay null.
     */
    PublicAccount contact;

    public PrivateChatInput(ViewGroup contentArea, ViewGroup subPanel) {
        super(contentArea, subPanel);
    }

    @Override
    protected Conversation getConversation() {
        Conversation conversation = ServiceLocator2.getService(ConversationService.class).findConversation(5, chatType);
        contact = ServiceLocator2.getService(RouteApi.class).getRoute(chatType);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setTargetId(chatType);
            if (contact != null) {
                conversation.setTargetName(contact.getNickname());
            }
            conversation.setmConversationType(5);
        }
        // The callback only fills the contact field, so a new conversation built here keeps no
        // target name.
        if (contact == null) {
            List<Integer> userIDs = new ArrayList<>();
            userIDs.add(conversation.getTargetId());
            ServiceLocator2.getService(RouteApi.class).fetchRoutes(userIDs, new ContactInfoCallback(this, this));
        }
        return conversation;
    }

    @Override
    protected void onTextSent(String content) {
        ServiceLocator2.getService(TaskApi.class).renameTask(chatType, content);
    }

    @Override
    public void hide() {
        super.hide();
        initConversation();
    }

    // Keeps the unsent input text as a draft, or clears the draft when the input is blank.
    private void initConversation() {
        // Whitespace-only text counts as blank, but a non-blank draft is saved untrimmed.
        if(!TextUtils.isEmpty(inputEditText.getText().toString().trim())){
            ServiceLocator2.getService(ConversationService.class).saveDraft(getChatType(),5,inputEditText.getText().toString());
        }else{
            ServiceLocator2.getService(ConversationService.class).clearDraft(getChatType(),5);
        }
    }
}
