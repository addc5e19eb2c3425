package unnamed;

import java.util.ArrayList;

/**
 * The user's medal showcase: how many cases it can hold, how many are open, the cost of opening
 * another, and the cases with the medal shown in each.
 */
public class MedalShowCase {
    private int maxCase;
    private int curCase;
    private int activateCost;
    private ArrayList<MedalCase> showCases;

    public int getMaxCase() {
        return maxCase;
    }

    public void setMaxCase(int maxCase) {
        this.maxCase = maxCase;
    }

    public int getCurCase() {
        return curCase;
    }

    public void setCurCase(int curCase) {
        this.curCase = curCase;
    }

    public int getActivateCost() {
        return activateCost;
    }

    public void setActivateCost(int activateCost) {
        this.activateCost = activateCost;
    }

    public ArrayList<MedalCase> getShowCases() {
        return showCases;
    }

    public void setShowCases(ArrayList<MedalCase> showCases) {
        this.showCases = showCases;
    }
}
