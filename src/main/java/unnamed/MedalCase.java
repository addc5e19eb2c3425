package unnamed;

/**
 * One showcase slot and the medal in it (null for an empty slot).
 */
public class MedalCase {
    private final int caseIdx;
    private final UserMedalInfo medal;

    public MedalCase(int caseIdx, UserMedalInfo medal) {
        this.caseIdx = caseIdx;
        this.medal = medal;
    }

    public int getCaseIdx() {
        return caseIdx;
    }

    public UserMedalInfo getMedal() {
        return medal;
    }
}
