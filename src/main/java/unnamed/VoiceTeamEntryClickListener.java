package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.HotRoomFragment;

/**
 * A tap on the hot tab's sign-in entry after a failure signs in again.
 */
public class VoiceTeamEntryClickListener implements View.OnClickListener {
    final HotRoomFragment fragment;

    public VoiceTeamEntryClickListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int status = ServiceLocator2.get(UserManager.class).getLoginStatus();
        if (status != 1 && status != 2) {
            HotRoomFragment.showEntryLoadingFor(fragment);
            ServiceLocator.get(AccountManager.class).relogin();
        }
    }
}
