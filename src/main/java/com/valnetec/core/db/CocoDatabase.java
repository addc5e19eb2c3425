/*
 * Describes the per-user core database to the Database base class: its schema version, the tables
 * it creates, and a map from version numbers to the tables tied to an upgrade at that version. Its
 * file name includes the current account's uid, so each signed-in user gets a separate file, and a
 * default name without the uid is also given.
 */
package com.valnetec.core.db;

import java.util.HashMap;
import java.util.Map;

import unnamed.BlackListTable;
import unnamed.ContactsTable;
import unnamed.ConversationsTable;
import unnamed.Database;
import unnamed.DbTable;
import unnamed.FollowListTable;
import unnamed.GroupMemberTable;
import unnamed.GroupMessageTable;
import unnamed.GroupsTable;
import unnamed.InstalledGameTable;
import unnamed.InvitedMessageTable;
import unnamed.Logger2;
import unnamed.MessageTable;
import unnamed.MusicListTable;
import unnamed.MyAccountTable;
import unnamed.MyFollowedGameTable;
import unnamed.MySkillTable;
import unnamed.PayMessageTable;
import unnamed.ProxyRechargeMessageTable;
import unnamed.PublicTable;
import unnamed.SearchHistoryTable;
import unnamed.SearchHistoryTable2;
import unnamed.ServiceLocator2;
import unnamed.TeamsTable;
import unnamed.UserManager;
import unnamed.VoiceTeamHistoryTable;
import unnamed.VoiceTeamMessageTable;
import unnamed.VoiceTeamRecentFilterTable;

public class CocoDatabase extends Database {

	/** 
	 * @propose 每一个表对应一个表升级的操作类
	 */ 
	@Override
	protected Map<Integer, DbTable[]> getUpgradeTables() {
		// Keys are schema versions and each value holds the tables for that step. All keys (4 to
		// 24) are below the current version 25, and a HashMap keeps no key order, so any order of
		// steps comes from the base class.
		Map<Integer, DbTable[]> map = new HashMap<Integer, DbTable[]>();
		map.put(4, new DbTable[] { new PublicTable() , new GroupMessageTable()});
		map.put(11, new DbTable[] { new VoiceTeamHistoryTable()});
		map.put(13, new DbTable[] {new PayMessageTable()});
		map.put(16, new DbTable[] {new MusicListTable()});
		map.put(19, new DbTable[] {new MySkillTable()});
		map.put(21, new DbTable[] {new FollowListTable()});
		map.put(24, new DbTable[] {new ProxyRechargeMessageTable()});
		return map;
	}

	@Override
	public int getVersion() {
		// Current schema version; the highest upgrade key above is 24.
		return 25;
	}

	@Override
	public String getAssetPath() {
		return null;
	}

	/**
	 * @propose 当前用户数据库
	 */
	@Override
	public String getDbFileName() {
		// The uid is read from the account UserManager holds at the moment of the call. A uid of
		// 42 gives "42_coco_core.db", so the file switches when the account does.
		String dbFileName = ServiceLocator2.get(UserManager.class).getAccount().uid + "_coco_core.db";
		Logger2.info(TAG, " get dbFileName = " + dbFileName);
		return dbFileName;
	}

	@Override
	public String getDefaultDbName() {
		// Same suffix as getDbFileName, but with no uid in front.
		return "_coco_core.db";
	}
	
	/** 
	 * @propose 每一张表对应一张表
	 */ 
	@Override
	public DbTable[] getTables() {
		// All 23 tables of the current schema, built as new instances on each call. Every table in
		// the upgrade map also appears here.
		return new DbTable[] { new MyAccountTable(), new ContactsTable(),
											  new ConversationsTable(), new MessageTable(),
											  new MyFollowedGameTable(), new GroupsTable(),
											  new VoiceTeamHistoryTable(), new PublicTable(),
											  new GroupMemberTable(), new InvitedMessageTable(),
											  new VoiceTeamRecentFilterTable(), new SearchHistoryTable(),
											  new TeamsTable(), new VoiceTeamMessageTable(), 
											  new SearchHistoryTable2(), new InstalledGameTable(), 
											  new BlackListTable(), new GroupMessageTable(), 
											  new PayMessageTable(), new MusicListTable(),
											  new MySkillTable(), new FollowListTable(),
											  new ProxyRechargeMessageTable()};
	}

}
