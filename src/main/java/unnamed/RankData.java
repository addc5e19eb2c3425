package unnamed;

import java.util.List;

/**
 * One page of a rank board: its entries in rank order (RankUser, or the board's own item type),
 * the signed-in user's own rank (0 = not on the board) and what that rank wins (the vest with its
 * big image, the reward items and their description).
 */
public class RankData {
    public final int type;
    public final List users;
    public int myRank;
    public String vest;
    public String vestImage;
    public List<RewardItem> rewards;
    public String title;
    /** A second title line (the wishing pool's: its first row's title). */
    public String subtitle;

    public RankData(int type, List users) {
        this.type = type;
        this.users = users;
    }
}
