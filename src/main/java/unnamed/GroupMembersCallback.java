/*
 * Runs after a member fetch completes. It turns each raw member map into a stored GroupMember and
 * collects the member uids. It then asks ContactService to fetch those contacts for the given
 * callback and posts a group-list update event carrying the owner's groups.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class GroupMembersCallback implements ValueCallback2<Long> {

    final GroupManager owner;

    final ArrayList members;

    final ArrayList uids;

    final ResultCallback3 callback;


    GroupMembersCallback(GroupManager groupManager, ArrayList memberList, ArrayList uidList, ResultCallback3 resultCallback3) {
        owner = groupManager;
        members = memberList;
        uids = uidList;
        callback = resultCallback3;
    }

    @Override
    public void onResult(int result, Long data) {

        // Each map reuses the cached member for its group_uid and mem_uid, or a new one when none
        // is cached, and the member is saved after filling.
        for (Map memberMap :(ArrayList<Map>) members){

            int group_uid = MessageUtil.getInt(memberMap, "group_uid");
            int mem_Uid = MessageUtil.getInt(memberMap, "mem_uid");

            GroupMember member = owner.getGroupPair(group_uid, mem_Uid);
            if (member == null) {
                member = new GroupMember();
            }

            owner.fillMemberFromMap(member, memberMap);

            this.uids.add(member.getMem_uid());

            owner.saveMemberToDb(member);

        }

        ContactService contactService = ServiceLocator2.get(ContactService.class);
        contactService.fetchContacts((List)uids, callback);

        DataEvent event = new DataEvent<>(0, owner.groups);
        EventManager.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_LIST_UPDATE", event);
    }

}
