/*
 * When the user joins a group, builds a local notice message for that group and hands it to
 * owner.restoreTask. The fields are set exactly as in GroupCreatedListener, except for the notice
 * text.
 */
package unnamed;

import java.util.UUID;

/**
 * 加入群;
 */
class GroupJoinedListener implements EventListener{
	final ChatMessageManager owner;
	
	GroupJoinedListener(ChatMessageManager owner){
		this.owner = owner;
	}

	@Override
	public void onEvent(String type, Object msg) {
		onGroupJoined(type, (JoinSuccessEvent) msg);
	}
	
	public void onGroupJoined(String type, JoinSuccessEvent evt){
		GroupInfo groupInfo = evt.groupInfo;
		
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.setId(UUID.randomUUID().toString());
		chatMessage.setAvatarUrl(groupInfo.getLogo());
		chatMessage.setTargetId(groupInfo.getGroup_uid());
		chatMessage.setTargetName(groupInfo.getGroup_name());
		chatMessage.setComMsg(true);
		chatMessage.setDate(String.valueOf(System.currentTimeMillis()));
		chatMessage.setConversationType(2);
		// The text embeds the group name by string concatenation, so a null name appears as "null"
		// in the notice.
		chatMessage.setContent("你已经成功加入群"+groupInfo.getGroup_name()+",和大家打个招呼吧");
		chatMessage.setMsgType(3);
		owner.restoreTask(chatMessage);
	}

}
