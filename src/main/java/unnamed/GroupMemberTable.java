/*
 * Defines the group_member_relationship table, one row per group and member pair, with profile
 * columns that repeat those of the contacts table, and the steps that add them to older databases.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberTable implements DbTable {

	// 群成员关系表
	public String getTableName() {
		return "group_member_relationship";
	}

	// 创建群成员关系表
	@Override
	public String getCreateSql() {
		// The composite primary key on group_uid and mem_uid keeps a member to one row per group,
		// while the same mem_uid can appear in many groups.
		return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' ( group_uid number , mem_uid number , member_id number,"
				+ " mem_role number, mem_stat number, score number, last_active_time number, join_time number, mem_card number, in_group number,"
				+ "name text, nickName text, headImgUrl text, birthdate text, gender number, city text, signature text, friendType number, remark text, begintime text,"
				+ " level number, expValue number, source text,game_ids text,lvl_up_exp number,"
				+ " phone_num text default '',constraint " + getTableName() + "_pk primary key(group_uid,mem_uid)" + ")";
	}

	@Override
	public String[] getUpgradeSql(int oldVersion, int newVersion) {
		final List<String> sqlList = new ArrayList<String>();

		// Any oldVersion of 20 or below gets all sixteen ALTERs, and 21 or above gets a
		// zero-length array. The columns added here already appear in the CREATE statement, so
		// fresh tables need none of them.
		if (oldVersion <= 20) {
			sqlList.add("ALTER TABLE group_member_relationship ADD name text");
			sqlList.add("ALTER TABLE group_member_relationship ADD nickName text");
			sqlList.add("ALTER TABLE group_member_relationship ADD headImgUrl text");
			sqlList.add("ALTER TABLE group_member_relationship ADD birthdate text");
			sqlList.add("ALTER TABLE group_member_relationship ADD city text");
			sqlList.add("ALTER TABLE group_member_relationship ADD signature text");
			sqlList.add("ALTER TABLE group_member_relationship ADD remark text");
			sqlList.add("ALTER TABLE group_member_relationship ADD begintime text");
			sqlList.add("ALTER TABLE group_member_relationship ADD source text");
			sqlList.add("ALTER TABLE group_member_relationship ADD game_ids text");
			sqlList.add("ALTER TABLE group_member_relationship ADD phone_num text");
			sqlList.add("ALTER TABLE group_member_relationship ADD gender integer");
			sqlList.add("ALTER TABLE group_member_relationship ADD friendType integer");
			sqlList.add("ALTER TABLE group_member_relationship ADD level integer");
			sqlList.add("ALTER TABLE group_member_relationship ADD expValue integer");
			sqlList.add("ALTER TABLE group_member_relationship ADD lvl_up_exp integer");
		}

		final String[] sqls = new String[sqlList.size()];
		sqlList.toArray(sqls);
		return sqls;
	}

}
