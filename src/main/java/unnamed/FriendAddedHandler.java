/*
 * Reacts to a friend-added event by building a local, unread ChatMessage of message type 3 in a
 * friend conversation (type 1) addressed to the new contact, and passes it to restoreTask.
 */
package unnamed;

import java.util.UUID;

class FriendAddedHandler implements EventListener {
    final ChatMessageManager owner;

    FriendAddedHandler(ChatMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String key, Object userEvent) {
        // The payload must be a UserEvent or the cast throws ClassCastException.
        onFriendAdded(key, (UserEvent) userEvent);
    }

    public void onFriendAdded(String key, UserEvent userEvent) {
        ContactInfo contact = userEvent.contact;
        ChatMessage eventData = new ChatMessage();
        eventData.setTargetId(contact.getUid());
        eventData.setTargetName(contact.getShowName());
        eventData.setMsgType(3);
        // The date is stored as epoch milliseconds in string form.
        eventData.setDate(String.valueOf(System.currentTimeMillis()));
        eventData.setHasRead(0);
        eventData.setAvatarUrl(contact.getHeadImgUrl());
        eventData.setPath(String.valueOf(contact.getUid()));
        eventData.setUserName(contact.getShowName());
        // A random UUID gives each added-friend message its own id.
        eventData.setId(UUID.randomUUID().toString());
        eventData.setContent(String.format("%s和你已经是好友了，开始聊天吧", contact.getShowName()));
        eventData.setConversationType(1);
        this.owner.restoreTask(eventData);
    }
}
