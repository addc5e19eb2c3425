/*
 * Holds three device token strings, set once in the constructor and read through getters; the
 * subclass with the extra and session tokens builds on it.
 */
package unnamed;

/**
 * The three base device tokens: apdid, umid and utdid.
 */
public class ApdidTokenBase {
    private final String apdidToken;
    private final String umidToken;
    private final String utdid;

    public ApdidTokenBase(String apdidToken, String umidToken, String utdid) {
        this.apdidToken = apdidToken;
        this.umidToken = umidToken;
        this.utdid = utdid;
    }

    public String getApdidToken() {
        return apdidToken;
    }

    public String getUmidToken() {
        return umidToken;
    }

    public String getUtdid() {
        return utdid;
    }
}
