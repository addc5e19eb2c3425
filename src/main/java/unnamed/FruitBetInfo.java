/*
 * Mutable holder for one bet option: id, name, ring, image URL and float odds. Only id, name and
 * odds can be read back through getters, while toString prints all five fields, with null strings
 * shown as null.
 */
package unnamed;

public class FruitBetInfo {
	private String betId;
	private String name;
	private String ring;
	private String imgUrl;
	private float odds;

	public void setBetId(String betId) {
		this.betId = betId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRing(String ring) {
		this.ring = ring;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setOdds(float odds) {
		this.odds = odds;
	}

	public String getBetId() {
		return betId;
	}

	public String getName() {
		return name;
	}

	public float getOdds() {
		return odds;
	}

	@Override
	public String toString() {
		return "FruitBetInfo{" +
				"betId='" + betId + '\'' +
				", name='" + name + '\'' +
				", ring='" + ring + '\'' +
				", imgUrl='" + imgUrl + '\'' +
				", odds=" + odds +
				'}';
	}
}
