/*
 * Handles the result of a member active-time request. On success it rebuilds the member list
 * screen's four activity buckets from the returned rows, sorts them, and builds labelled section
 * titles and title-to-list maps. It then hands these to the secondary and tertiary adapters and
 * expands every section. The secondary titles run from most to least recent activity, and the
 * tertiary titles run in reverse. A non-zero return code only shows a toast.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupMemberListActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MemberActiveTimeCallback extends ResultCallback3 {
    final GroupMemberListActivity activity;

    public MemberActiveTimeCallback(final GroupMemberListActivity activity, final Object msgResult) {
        super(msgResult);
        this.activity = activity;
    }

    @Override
    public void onResult(int ret, String msg, Object result) {
        // The result is cast to a list of maps, with one map per member row.
        List<Map> maps = (List<Map>) result;
        loadMembers(ret, msg, maps);
    }

    public void loadMembers(int ret, String msg, List<Map> result) {
        // Loading is hidden first, on both success and failure.
        activity.hideLoading();
        if (ret == 0) {
            // Every map, title list and bucket is cleared before filling, so a repeated load does
            // not append duplicates to earlier results.
            GroupMemberListActivity.getSecondaryMembersMap(activity).clear();
            GroupMemberListActivity.getTertiaryMembersMap(activity).clear();
            GroupMemberListActivity.getTertiaryTitles(activity).clear();
            GroupMemberListActivity.getSecondaryTitles(activity).clear();
            GroupMemberListActivity.getPrimaryMembers(activity).clear();
            GroupMemberListActivity.getSecondaryMembers(activity).clear();
            GroupMemberListActivity.getTertiaryMembers(activity).clear();
            GroupMemberListActivity.getQuaternaryMembers(activity).clear();
            for (Map map : result) {
                // Each row supplies the member uid and a last-active-time string.
                int mem_uid = MessageUtil.getInt(map, "mem_uid");
                String time = MessageUtil.getString(map, "last_active_time");
                final GroupApi groupMemberApi = ServiceLocator2.get(GroupApi.class);
                // The stored member for this group and uid is looked up; when none exists, a new
                // GroupMember is created so the row still lands in a bucket.
                GroupMember groupMember = groupMemberApi.getGroupPair(GroupMemberListActivity.getGroup(activity).getGroup_uid(), mem_uid);
                if (groupMember == null) {
                    groupMember = new GroupMember();
                    groupMember.setGroup_uid(mem_uid);
                }
                groupMember.setLast_active_time(time);
                // The time is parsed with the pattern yyyy-MM-dd HH:mm:ss and turned into a day
                // offset by TimeUtils.getDayOfMonthDiff.
                int offset = TimeUtils.getDayOfMonthDiff(TimeUtils.parseTime(groupMember.getLast_active_time(), "yyyy-MM-dd HH:mm:ss"));
                // Members are bucketed by offset: 0 or less goes to primary, 1 to 7 to secondary,
                // 8 to 30 to tertiary, and anything larger to quaternary. For example, offset 5 is
                // secondary and offset 31 is quaternary.
                if (offset <= 0) {
                    GroupMemberListActivity.getPrimaryMembers(activity).add(groupMember);
                } else if (offset > 0 && offset <= 7) {
                    GroupMemberListActivity.getSecondaryMembers(activity).add(groupMember);
                } else if (offset > 7 && offset <= 30) {
                    GroupMemberListActivity.getTertiaryMembers(activity).add(groupMember);
                } else {
                    GroupMemberListActivity.getQuaternaryMembers(activity).add(groupMember);
                }
            }
            // Each bucket is sorted with the comparator the activity supplies, before any titles
            // or maps are built from it.
            Collections.sort(GroupMemberListActivity.getPrimaryMembers(activity), GroupMemberListActivity.getMemberComparator(activity));
            Collections.sort(GroupMemberListActivity.getSecondaryMembers(activity), GroupMemberListActivity.getMemberComparator(activity));
            Collections.sort(GroupMemberListActivity.getTertiaryMembers(activity), GroupMemberListActivity.getMemberComparator(activity));
            Collections.sort(GroupMemberListActivity.getQuaternaryMembers(activity), GroupMemberListActivity.getMemberComparator(activity));

            // Each title embeds its bucket's size; for example, three members active today give
            // "今天 (3)". Titles are added in primary, secondary, tertiary, quaternary order.
            String todayTV = String.format("今天 (%d)", GroupMemberListActivity.getPrimaryMembers(activity).size());
            GroupMemberListActivity.getSecondaryTitles(activity).add(todayTV);
            String thisWeekTV = String.format("一周内 (%d)", GroupMemberListActivity.getSecondaryMembers(activity).size());
            GroupMemberListActivity.getSecondaryTitles(activity).add(thisWeekTV);
            String thisMonthTV = String.format("一个月内 (%d)", GroupMemberListActivity.getTertiaryMembers(activity).size());
            GroupMemberListActivity.getSecondaryTitles(activity).add(thisMonthTV);
            String neverTV = String.format("从未发言 (%d)", GroupMemberListActivity.getQuaternaryMembers(activity).size());
            GroupMemberListActivity.getSecondaryTitles(activity).add(neverTV);

            // The map keys are the titles just built, so secondary titles 0 to 3 pair with the
            // primary to quaternary buckets. Keys stay distinct because their labels differ even
            // when the counts match.
            GroupMemberListActivity.getSecondaryMembersMap(activity).put(GroupMemberListActivity.getSecondaryTitles(activity).get(0),
                    GroupMemberListActivity.getPrimaryMembers(activity));
            GroupMemberListActivity.getSecondaryMembersMap(activity).put(GroupMemberListActivity.getSecondaryTitles(activity).get(1),
                    GroupMemberListActivity.getSecondaryMembers(activity));
            GroupMemberListActivity.getSecondaryMembersMap(activity).put(GroupMemberListActivity.getSecondaryTitles(activity).get(2),
                    GroupMemberListActivity.getTertiaryMembers(activity));
            GroupMemberListActivity.getSecondaryMembersMap(activity).put(GroupMemberListActivity.getSecondaryTitles(activity).get(3),
                    GroupMemberListActivity.getQuaternaryMembers(activity));

            // The same four labels are rebuilt in reverse order, reusing the local variables.
            // Tertiary title 0 therefore pairs with the quaternary bucket and title 3 with the
            // primary one.
            todayTV = String.format("从未发言 (%d)", GroupMemberListActivity.getQuaternaryMembers(activity).size());
            GroupMemberListActivity.getTertiaryTitles(activity).add(todayTV);
            thisWeekTV = String.format("一个月内 (%d)", GroupMemberListActivity.getTertiaryMembers(activity).size());
            GroupMemberListActivity.getTertiaryTitles(activity).add(thisWeekTV);
            thisMonthTV = String.format("一周内 (%d)", GroupMemberListActivity.getSecondaryMembers(activity).size());
            GroupMemberListActivity.getTertiaryTitles(activity).add(thisMonthTV);
            neverTV = String.format("今天 (%d)", GroupMemberListActivity.getPrimaryMembers(activity).size());
            GroupMemberListActivity.getTertiaryTitles(activity).add(neverTV);

            GroupMemberListActivity.getTertiaryMembersMap(activity).put(GroupMemberListActivity.getTertiaryTitles(activity).get(0),
                    GroupMemberListActivity.getQuaternaryMembers(activity));
            GroupMemberListActivity.getTertiaryMembersMap(activity).put(GroupMemberListActivity.getTertiaryTitles(activity).get(1),
                    GroupMemberListActivity.getTertiaryMembers(activity));
            GroupMemberListActivity.getTertiaryMembersMap(activity).put(GroupMemberListActivity.getTertiaryTitles(activity).get(2),
                    GroupMemberListActivity.getSecondaryMembers(activity));
            GroupMemberListActivity.getTertiaryMembersMap(activity).put(GroupMemberListActivity.getTertiaryTitles(activity).get(3),
                    GroupMemberListActivity.getPrimaryMembers(activity));

            // The adapter setters run before notifyDataSetChanged so the redraw sees the new
            // titles, map and current member.
            GroupMemberListActivity.getSecondaryAdapter(activity).setGroupNames(GroupMemberListActivity.getSecondaryTitles(activity));
            GroupMemberListActivity.getSecondaryAdapter(activity).setMembersByGroup(GroupMemberListActivity.getSecondaryMembersMap(activity));
            GroupMemberListActivity.getSecondaryAdapter(activity).setSelfMember(GroupMemberListActivity.getCurrentMember(activity));
            GroupMemberListActivity.getSecondaryAdapter(activity).notifyDataSetChanged();
            GroupMemberListActivity.getTertiaryAdapter(activity).setGroupNames(GroupMemberListActivity.getTertiaryTitles(activity));
            GroupMemberListActivity.getTertiaryAdapter(activity).setMembersByGroup(GroupMemberListActivity.getSecondaryMembersMap(activity));
            GroupMemberListActivity.getTertiaryAdapter(activity).setSelfMember(GroupMemberListActivity.getCurrentMember(activity));

            GroupMemberListActivity.getTertiaryAdapter(activity).notifyDataSetChanged();

            // Every section is expanded. The primary list loops over the primary titles' size, and
            // those titles are not rebuilt by this callback.
            for (int i = 0; i < GroupMemberListActivity.getPrimaryTitles(activity).size(); i++) {
                GroupMemberListActivity.getPrimaryList(activity).expandGroup(i);
            }

            for (int i = 0; i < GroupMemberListActivity.getSecondaryTitles(activity).size(); i++) {
                GroupMemberListActivity.getSecondaryList(activity).expandGroup(i);
            }

            for (int i = 0; i < GroupMemberListActivity.getTertiaryTitles(activity).size(); i++) {
                GroupMemberListActivity.getTertiaryList(activity).expandGroup(i);
            }
        } else {
            // On failure the buckets and titles keep their previous contents, and only a toast
            // containing the returned message is shown.
            ToastDialogUtil.showToast(String.format("加载群成员活跃时间失败，原因%s", msg));
        }
    }
}
