package unnamed;

import android.support.v4.app.FragmentActivity;

import com.valnetec.coco.clan.fragment.JoinClanFragment;

/**
 * Clan actions a screen starts: joining a clan asks for the reason in JoinClanFragment.
 */
public class ClanHelper {

    /** Asks to join the clan (the user writes why). */
    public static void joinClan(FragmentActivity activity, int clanUid) {
        JoinClanFragment.newInstance(clanUid).show(activity.getSupportFragmentManager(), "JoinClanFragment");
    }
}
