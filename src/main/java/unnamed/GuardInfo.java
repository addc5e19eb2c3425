package unnamed;

/**
 * The family guard (family.family_guard): its level and the gold and honour bonus rates (in
 * percent) it gives, shown by the guard screen as the count and days rates.
 */
public class GuardInfo {
    private int guardLv;
    private int goldBonus;
    private int honorBonus;

    public void setGuardLv(int guardLv) {
        this.guardLv = guardLv;
    }

    public void setGoldBonus(int goldBonus) {
        this.goldBonus = goldBonus;
    }

    public void setHonorBonus(int honorBonus) {
        this.honorBonus = honorBonus;
    }

    public int getLevel() {
        return guardLv;
    }

    public int getCountRate() {
        return goldBonus;
    }

    public int getDaysRate() {
        return honorBonus;
    }
}
