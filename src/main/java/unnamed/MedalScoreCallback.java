/*
 * Result callback that sets the MeFragment's medal score to the returned Integer and shows it. The
 * score is held in the fragment's selected-index field, which MedalScoreEventListener later
 * increments, so this result sets the base that those events add to.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

/**
 * {@link MeFragment}请求徽章积分的结果回调
 * 
 */
public class MedalScoreCallback extends ResultCallback3 {
    final MeFragment fragment;

    public MedalScoreCallback(MeFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errCode, String errMsg, Object result) {
        updateMedalScore(errCode, errMsg, (Integer) result);
    }

    /**
     * 更新徽章的积分
     * 
     * @param result
     *            积分
     */
    public void updateMedalScore(int errCode, String errMsg, Integer result) {
        if (errCode == 0) {
            // This overwrites rather than adds, so points added by an event before this result
            // arrives are replaced by the returned total.
            MeFragment.setSelectedIndex(fragment, result.intValue());
            Logger2.debug("MeFragment", "mMedalCompleteListener,mCurrMedalScore = " + MeFragment.getSelectedIndex(fragment));
            MeFragment.getMedalScoreText(fragment).setText(String.valueOf(MeFragment.getSelectedIndex(fragment)));
        }
    }

}
