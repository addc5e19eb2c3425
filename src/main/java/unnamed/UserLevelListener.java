/*
 * Event listener that, on a level change, reloads the account info from the account manager into
 * the MeFragment and refreshes its level progress bar. The payload is passed on only if it is an
 * IndexedValue, otherwise as null, and is not read.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

/**
 * 用户等级数据变更监听器
 * 
 */
public class UserLevelListener implements EventListener {
    final MeFragment fragment;

    public UserLevelListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object container) {
        updateUserLevel(type, container instanceof IndexedValue ? (IndexedValue) container : null);
    }

    /**
     * 刷新用户信息和等级进度条
     */
    public void updateUserLevel(String type, IndexedValue container) {

        // Without an activity the fragment is detached, so nothing is updated.
        if (fragment.getActivity() == null) {
            return;
        }
        // The account info is fetched fresh from the account manager on each event rather than
        // taken from the payload.
        MeFragment.setUserInfo(fragment, MeFragment.getAccountManager(fragment).getAccountInfo());
        String levelStr = MeFragment.getMyLevelText(fragment).getText().toString();
        levelStr = "Lv" + MeFragment.getUserInfo(fragment).getCurrentLevel();
        MeFragment.refreshLevelProgressOf(fragment);
    }
}
