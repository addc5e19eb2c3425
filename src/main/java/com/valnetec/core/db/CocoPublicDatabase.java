/*
 * Describes the shared public database to the Database base class. It uses one fixed file,
 * coco_public.db, whatever account is signed in, and is at schema version 19. It lists its eight
 * tables and maps version numbers to the tables tied to an upgrade at each version.
 */
package com.valnetec.core.db;

import java.util.HashMap;
import java.util.Map;

import unnamed.CommonConfigTable;
import unnamed.Database;
import unnamed.DbTable;
import unnamed.GameTable;
import unnamed.GameVersionTable;
import unnamed.GiftConfigTable;
import unnamed.PrivilegeItemTable;
import unnamed.RoleConfigTable;
import unnamed.SkillConfigV2Table;
import unnamed.VestConfigTable;

public class CocoPublicDatabase extends Database {

	/**
	 * 每一个表对应一个表升级的操作类
	 */
	@Override
	protected Map<Integer, DbTable[]> getUpgradeTables() {
		Map<Integer, DbTable[]> map = new HashMap<Integer, DbTable[]>();
		// Keys are put in out of order (7 before 2), and the HashMap keeps no order anyway. All
		// keys stay below version 19.
		map.put(7, new DbTable[] { new GiftConfigTable() });
		map.put(2, new DbTable[] { new CommonConfigTable() });
		map.put(5, new DbTable[] { new SkillConfigV2Table() });
		map.put(6, new DbTable[] { new VestConfigTable() });
		map.put(10, new DbTable[] { new RoleConfigTable() });
		map.put(16, new DbTable[] { new PrivilegeItemTable() });
		return map;
	}

	@Override
	public int getVersion() {
		return 19;
	}

	@Override
	public String getAssetPath() {
		return null;
	}

	/**
	 * 公共数据库
	 */
	@Override
	public String getDbFileName() {
		return "coco_public.db";
	}

	/**
	 * 数据库名
	 */
	@Override
	public String getDefaultDbName() {
		return "coco_public.db";
	}

	/**
	 * 每一张表对应一张表
	 */
	@Override
	public DbTable[] getTables() {
		// Every table in the upgrade map appears here too; GameTable and GameVersionTable are the
		// only two outside it.
		return new DbTable[] { new GameTable(), new GameVersionTable(), new GiftConfigTable(), new CommonConfigTable(), new SkillConfigV2Table(),
				new VestConfigTable(), new RoleConfigTable(), new PrivilegeItemTable() };
	}

}
