/*
 * Mutable holder for one game role: id, name, icon, VIP level, power, guild, gold, rank, extra
 * text, fame and honor. VIP level and power are kept as strings while gold, rank, fame and honor
 * are ints, so callers pass them in those forms. Only id, name, icon, rank, fame and honor can be
 * read back through getters.
 */
package unnamed;

public class RoleInfo {
	private int id;
	private String name;
	private String icon;
	private String vipLevel;
	private String power;
	private String guild;
	private int gold;
	private int rank;
	private String extra;
	private int fame;
	private int honor;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public void setGuild(String guild) {
		this.guild = guild;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setFame(int fame) {
		this.fame = fame;
	}

	public void setHonor(int honor) {
		this.honor = honor;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public int getRank() {
		return rank;
	}

	public int getFame() {
		return fame;
	}

	public int getHonor() {
		return honor;
	}
}
