/*
 * Mutable holder for one size entry tied to a bet id, with an update time, name, size id, ring,
 * image URL and odds. Here odds is an int, unlike the float odds in FruitBetInfo, so a value such
 * as 1.5 cannot be kept.
 */
package unnamed;

public class FruitSizeInfo {

	private long updateTime;

	private String name;

	private String sizeId;

	private String betId;

	private String ring;

	private String imgUrl;

	private int odds;

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSizeId(String sizeId) {
		this.sizeId = sizeId;
	}

	public void setBetId(String betId) {
		this.betId = betId;
	}

	public void setRing(String ring) {
		this.ring = ring;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setOdds(int odds) {
		this.odds = odds;
	}

	public String getName() {
		return name;
	}

	public String getSizeId() {
		return sizeId;
	}

	/**
	 * Prints every field in declaration order; odds is wrapped in quotes even though it is an int.
	 */
	@Override
	public String toString() {
		return "FruitSizeInfo{" +
				"updatetime=" + updateTime +
				", name='" + name + '\'' +
				", sizeId='" + sizeId + '\'' +
				", betId='" + betId + '\'' +
				", ring='" + ring + '\'' +
				", imgUrl='" + imgUrl + '\'' +
				", odds='" + odds + '\'' +
				'}';
	}
}
