package unnamed;

import com.valnetec.coco.fragment.MeFragment;

/**
 * The user's profile came: the me tab shows the user and the skill list, and its medal panel the
 * user's medals.
 */
public class ProfileCallback extends ResultCallback3<AccountInfo> {
    final MeFragment fragment;

    public ProfileCallback(MeFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, AccountInfo data) {
        if (code != 0 || fragment.getActivity() == null) {
            return;
        }
        MeFragment.refreshUserInfoFor(fragment);
        MeFragment.updateClanListFor(fragment);
        ServiceLocator.get(AccountManager.class).requestMyMedals(data.getUid(), new MeMedalsCallback(fragment, fragment));
    }
}
