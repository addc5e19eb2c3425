package unnamed;

/**
 * All device tokens: the base three plus the extra and session tokens.
 */
public class ApdidTokenInfo extends ApdidTokenBase {
    private final String extraToken;
    private final String sessionToken;

    public ApdidTokenInfo(String apdidToken, String umidToken, String utdid, String extraToken, String sessionToken) {
        super(apdidToken, umidToken, utdid);
        this.extraToken = extraToken;
        this.sessionToken = sessionToken;
    }

    public String getExtraToken() {
        return extraToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}
