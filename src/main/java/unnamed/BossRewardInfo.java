/*
 * Mutable holder for a title, a subtitle and a list of RewardItem; the getters return the stored
 * references as they are, so the list is shared with the caller.
 */
package unnamed;

import java.util.ArrayList;

public class BossRewardInfo {
    private String title;
    private String subtitle;
    private ArrayList<RewardItem> rewards;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setRewards(ArrayList<RewardItem> rewards) {
        this.rewards = rewards;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ArrayList<RewardItem> getRewards() {
        return rewards;
    }
}
