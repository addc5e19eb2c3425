package unnamed;

/**
 * One row of the medal points rank: the user, their points and place. The caller's own place is
 * shared by every row (userRank).
 */
public class MedalRankRaw {
    public static int userRank;

    public final int code;
    public final ContactInfo contact;
    public final int uid;
    /** Medal points; read as diamond by the rank list. */
    public final int points;
    public final int diamond;
    public final int rank;

    public MedalRankRaw(int code, ContactInfo contact, int uid, int points, int rank) {
        this.code = code;
        this.contact = contact;
        this.uid = uid;
        this.points = points;
        this.diamond = points;
        this.rank = rank;
    }
}
