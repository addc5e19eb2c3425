package unnamed;

/**
 * A clan's name and logo, all a clan mark beside a user shows.
 */
public class ClanSimpleInfo {
    private final int clanUid;
    private final String name;
    private final String logo;

    public ClanSimpleInfo(int clanUid, String name, String logo) {
        this.clanUid = clanUid;
        this.name = name;
        this.logo = logo;
    }

    public int getClanUid() {
        return clanUid;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
