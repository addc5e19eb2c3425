/*
 * Mutable holder for a room's level, rank, title, score, coins and gems, each with a plain getter
 * and setter and no validation, so negative or zero values are stored as given.
 */
package unnamed;

public class RoomStats {
	
	private int level;
	private int rank;
	private String title;
	private int score;
	private int coins;
	private int gems;

	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getCoins() {
		return coins;
	}
	public void setCoins(int coins) {
		this.coins = coins;
	}
	public int getGems() {
		return gems;
	}
	public void setGems(int gems) {
		this.gems = gems;
	}
	
}
