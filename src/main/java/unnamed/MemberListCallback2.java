/*
 * Splits a family's member page into two expandable groups and hands them to the activity. Group 0
 * holds managers and group 1 holds everyone else. The keys list includes only groups that have
 * members, in that order, so the adapter, the activity's stored map and the expand call all see
 * the same groups.
 */
package unnamed;

import com.valnetec.coco.family.activity.FamilyMemberListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The family's members arrived: leaders and vice leaders go under "家族管理", the others under
 * "家族成员", and both groups open; a failure is told.
 */
public class MemberListCallback2 extends ResultCallback3<PagedResult<GuildMember>> {
    final FamilyMemberListActivity activity;

    public MemberListCallback2(FamilyMemberListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, PagedResult<GuildMember> data) {
        // A failed call or null data shows a toast with the code and leaves the current list as it
        // was.
        if (code != 0 || data == null) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        List<GuildMember> managers = new ArrayList<GuildMember>();
        List<GuildMember> members = new ArrayList<GuildMember>();
        // A null item list yields no groups at all.
        if (data.getItems() != null) {
            for (GuildMember member : data.getItems()) {
                if (member.getMemStatus() == 1 || member.getMemStatus() == 3) { // 族长, 副族长
                    managers.add(member);
                } else {
                    members.add(member);
                }
            }
        }
        List<Integer> keys = new ArrayList<Integer>();
        HashMap<Integer, List<GuildMember>> groups = new HashMap<Integer, List<GuildMember>>();
        if (!managers.isEmpty()) {
            keys.add(0);
            groups.put(0, managers);
        }
        if (!members.isEmpty()) {
            keys.add(1);
            groups.put(1, members);
        }
        FamilyMemberListActivity.setMembersByGroup(activity, groups);
        FamilyMemberListActivity.getMemberAdapter(activity).setData(keys, groups);
        // The key count, from 0 to 2, tells the activity how many groups to expand; for example,
        // ordinary members only gives one key, 1.
        FamilyMemberListActivity.callExpandGroups(activity, keys.size());
    }
}
