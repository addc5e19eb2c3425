/*
 * Handles a successful join. It finds or creates the cached group under the owner's groups lock,
 * fills it from the event data, then adds and saves it. It stores a member row for the current
 * user with role 99 and the current time as join time. It then posts a join-success event and asks
 * the owner to fetch the group's members.
 */
package unnamed;

import java.util.Map;

class JoinGroupListener implements EventListener {

    final GroupManager owner;


    JoinGroupListener(GroupManager groupManager) {
         owner = groupManager;
    }

    @Override
    public void onEvent(String event, Object eventObj) {
        onJoinGroupSuccess(event, (JoinGroupSuccessEvent) eventObj);
    }

    public void onJoinGroupSuccess(String event, JoinGroupSuccessEvent joinGroupEvent) {

        GroupInfo groupInfo;

        int group_uid = MessageUtil.getInt(joinGroupEvent.data, "group_uid");

        // The lookup and the groupsById insert share one lock on owner.groups, so they run as one
        // step for callers that lock on the same object.
        synchronized(this.owner.groups) {
            groupInfo = owner.getGroupItem(group_uid);
            if(groupInfo == null){
                groupInfo = new GroupInfo();
                owner.groupsById.put(group_uid, groupInfo);
            }
        }
        Logger2.info(owner.tag, "群实体successJoinGroupListener");
        owner.fillGroupFromMap(groupInfo, joinGroupEvent.data);

        groupInfo.setRelationshipType(100);
        owner.addGroupToList(groupInfo);
        owner.saveGroupToDb(groupInfo);


        GroupMember creatorMember = new GroupMember();
        creatorMember.setMem_role(99);

        creatorMember.setMem_uid(ServiceLocator2.get(UserManager.class).getUserInfo().uid);

        creatorMember.setJoin_time(String.valueOf(System.currentTimeMillis()));
        creatorMember.setGroup_uid(groupInfo.getGroup_uid());
        creatorMember.setIn_group(1);

        owner.saveMemberToDb(creatorMember);

        JoinSuccessEvent event2 = new JoinSuccessEvent(0, groupInfo);
        EventManager.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SUCCESS_JOIN_GROUP", event2);

        owner.fetchGroupMembers(ServiceLocator2.get(UserManager.class).getUserInfo().uid, groupInfo.getGroup_uid(), null);


    }
}
