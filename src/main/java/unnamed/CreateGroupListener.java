/*
 * Handles a group-creation event. It finds or creates the cached GroupInfo for the event's
 * group_uid and fills it from the event data. It sets the relationship type to 100 and the type to
 * 1. It then stores a member row with role 1 for the current user before adding the group to the
 * owner's list and saving it.
 */
package unnamed;

import java.util.Map;

class CreateGroupListener implements EventListener {

    final GroupManager owner;


    CreateGroupListener(GroupManager groupManager) {
        owner = groupManager;
    }

    @Override
    public void onEvent(String event, Object eventObj) {
        onCreateGroup(event, (FamilyGroupInfoEvent) eventObj);
    }

    public void onCreateGroup(String event, FamilyGroupInfoEvent createGroupEvent) {
        Map dataMap = createGroupEvent.data;
        // A group that is not yet cached is put in groupsById before it is filled, so later
        // lookups by group_uid return this same object.
        int group_uid = MessageUtil.getInt(dataMap, "group_uid");

        GroupInfo groupInfo = owner.getGroupItem(group_uid);
        if(groupInfo == null){
            groupInfo = new GroupInfo();
            owner.groupsById.put(group_uid, groupInfo);
        }

        owner.fillGroupFromMap(groupInfo, dataMap);
        groupInfo.setRelationshipType(100);
        groupInfo.setType(1);

        GroupMember creatorMember = new GroupMember();
        creatorMember.setMem_role(1);

        UserManager userManager = ServiceLocator2.get(UserManager.class);
        creatorMember.setMem_uid(userManager.getUid());

        creatorMember.setJoin_time(groupInfo.getCreate_time());
        creatorMember.setGroup_uid(groupInfo.getGroup_uid());
        creatorMember.setIn_group(1);

        owner.saveMemberToDb(creatorMember);

        owner.addGroupToList(groupInfo);
        owner.saveGroupToDb(groupInfo);
    }

}
