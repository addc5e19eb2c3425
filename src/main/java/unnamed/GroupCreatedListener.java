/*
 * When a group is created, builds a local notice message for that group and passes it to
 * owner.restoreTask. The group's logo, uid and name fill the avatar, target id and target name,
 * and the message is marked as incoming.
 */
package unnamed;

import java.util.UUID;

/**
 * 创建群
 */
class GroupCreatedListener implements EventListener {
	final ChatMessageManager owner;

	GroupCreatedListener(ChatMessageManager owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(String type, Object msg) {
		onGroupCreated(type, (GroupInfoEvent) msg);
	}

	public void onGroupCreated(String type, GroupInfoEvent evt) {
		GroupInfo groupInfo = evt.group;

		ChatMessage chatMessage = new ChatMessage();
		// A random UUID is the id because this notice has no server-side id. The date is the
		// current time in milliseconds as a string, with conversation type 2 and message type 3.
		chatMessage.setId(UUID.randomUUID().toString());
		chatMessage.setAvatarUrl(groupInfo.getLogo());
		chatMessage.setTargetId(groupInfo.getGroup_uid());
		chatMessage.setTargetName(groupInfo.getGroup_name());
		chatMessage.setComMsg(true);
		chatMessage.setDate(String.valueOf(System.currentTimeMillis()));
		chatMessage.setConversationType(2);
		chatMessage.setContent("你已经完成群创建，邀请好友加入吧");
		chatMessage.setMsgType(3);
		owner.restoreTask(chatMessage);
	}

}
