/*
 * Mutable holder for one ranking row: int id, name, icon URL, and int level, score and rank
 * position. Each field has a plain setter and getter with no checks, so values come back exactly
 * as set.
 */
package unnamed;

public class RankInfo {

	private int id;
	private String name;
	private String iconUrl;
	private int level;
	private int score;
	private int rank;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getLevel() {
		return level;
	}

	public int getScore() {
		return score;
	}

	public int getRank() {
		return rank;
	}
}
