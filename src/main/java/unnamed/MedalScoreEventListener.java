/*
 * Event listener that adds the points of a newly earned medal to the MeFragment's current score
 * and redisplays it. The running total lives in the fragment's selected-index field, which it
 * shares with MedalScoreCallback.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

/**
 * 用户获得徽章的徽章分数监听器
 * 
 * 
 */
public class MedalScoreEventListener implements EventListener {
    final MeFragment fragment;

    public MedalScoreEventListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEvent(String type, Object container) {
        // The payload must be a SortTask holding a UserMedalInfo. The generic cast is unchecked,
        // so wrong data fails only when it is read below.
        addMedalScore(type, (SortTask<UserMedalInfo>) container);
    }

    /**
     * 添加徽章的积分
     */
    public void addMedalScore(String type, SortTask<UserMedalInfo> container) {

        int currMedalScore = MeFragment.getSelectedIndex(fragment);
        int deltaScore = container.getData().getPoints();
        // For example, a current score of 120 and a medal worth 15 points gives 135, which is
        // stored and then shown.
        MeFragment.setSelectedIndex(fragment, currMedalScore + deltaScore);

        Logger2.debug("MeFragment", "mMedalCompleteListener,mCurrMedalScore = " + MeFragment.getSelectedIndex(fragment));

        // 更新徽章积分
        MeFragment.getMedalScoreText(fragment).setText(String.valueOf(MeFragment.getSelectedIndex(fragment)));
    }
}
