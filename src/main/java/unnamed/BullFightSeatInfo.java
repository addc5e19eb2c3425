/*
 * Mutable per-seat state for a bull-fight table: occupant uid, icon URL, game coin balance, banker
 * flag, rate, a wait-game flag and a looting value. Each field is a bare getter/setter pair with
 * no validation. toString labels the two booleans isBanker and isWaitGame rather than using the
 * field names.
 */
package unnamed;

public class BullFightSeatInfo {
    /**
     * Starts at 0, not at the -1 used by BaseSeatInfo, and there is no reset method here to
     * restore a starting value.
     */
    private int uid;
    private String iconUrl;
    private int gameCoin;
    private boolean banker;
    private int rate;
    private boolean waitGame;
    private int lootingValue;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getGameCoin() {
        return gameCoin;
    }

    public void setGameCoin(int gameCoin) {
        this.gameCoin = gameCoin;
    }

    public boolean isBanker() {
        return banker;
    }

    public void setBanker(boolean banker) {
        this.banker = banker;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public boolean isWaitGame() {
        return waitGame;
    }

    public void setWaitGame(boolean waitGame) {
        this.waitGame = waitGame;
    }

    public int getLootingValue() {
        return lootingValue;
    }

    public void setLootingValue(int lootingValue) {
        this.lootingValue = lootingValue;
    }

    @Override
    public String toString() {
        return "BullFightSeatInfo{" +
                "uid=" + uid +
                ", iconUrl='" + iconUrl + '\'' +
                ", gameCoin=" + gameCoin +
                ", isBanker=" + banker +
                ", rate=" + rate +
                ", isWaitGame=" + waitGame +
                ", lootingValue=" + lootingValue +
                '}';
    }
}
