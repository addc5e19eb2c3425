package unnamed;

/**
 * A medal of the coco honor list: the user's medal (UserMedalInfo) and what can be done with it
 * from a showcase. A medal can go into a showcase case once lit up (state above 0) and while it is
 * in no case (caseId below 1); replacing a case's medal takes any lit-up medal not in a case.
 */
public class HonorMedal extends UserMedalInfo {

    public HonorMedal() {
    }

    public static HonorMedal of(UserMedalInfo medal) {
        HonorMedal m = new HonorMedal();
        m.setId(medal.getId());
        m.setName(medal.getName());
        m.setDesc(medal.getDesc());
        m.setIconUrl(medal.getIconUrl());
        m.setActivatedIconUrl(medal.getActivatedIconUrl());
        m.setState(medal.getState());
        m.setCaseId(medal.getCaseId());
        m.setRank(medal.getRank());
        m.setPoints(medal.getPoints());
        return m;
    }

    public boolean isLit() {
        return getState() > 0;
    }

    public boolean isOnShow() {
        return getCaseId() > 0;
    }

    public boolean canPutOnShow() {
        return isLit() && !isOnShow();
    }

    public boolean canReplace() {
        return isLit() && !isOnShow();
    }
}
