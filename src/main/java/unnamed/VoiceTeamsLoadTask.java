/*
 * Loads the activity's three lists off the main thread, filtering each to drop null entries and
 * sub kind 1. It then syncs the teams and sets three load flags from the account state. Back on
 * the main thread, it refreshes the header and rebuilds the list.
 */
package unnamed;

import android.os.AsyncTask;

import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;

public class VoiceTeamsLoadTask extends AsyncTask<Void, Void, Void> {

    public VoiceTeamsLoadTask(final MyVoiceTeamsActivity father, boolean active) {
        this.activity = father;
        this.forceRefresh = active;
    }

    @Override
    protected Void doInBackground(Void... v) {
        return this.loadData(v);
    }

    @Override
    protected void onPostExecute(final Void v) {
        this.finishLoad(v);
    }

    protected Void loadData(final Void... v) {
        // Runs on a background thread and sets each filtered list on the activity directly.
        MyVoiceTeamsActivity.setRoomList(this.activity, MyVoiceTeamsActivity.filterByPredicate(ServiceLocator2.getService(MainApi.class).getNotices(), new ActiveTeamFilter(this)));
        MyVoiceTeamsActivity.setAdminRoomList(this.activity, MyVoiceTeamsActivity.filterByPredicate(ServiceLocator2.getService(MainApi.class).getAlbumList(), new GroupRoomFilter(this)));
        MyVoiceTeamsActivity.setTeamList(this.activity, MyVoiceTeamsActivity.filterByPredicate(ServiceLocator2.getService(MainApi.class).getPlaylistList(), new TeamRoomFilter(this)));
        // The constructor flag decides whether the live data of the stored rooms is asked for.
        MyVoiceTeamsActivity.syncTeams(this.activity, this.forceRefresh);

        this.activity.isRoomsLoaded = ServiceLocator2.getService(MainApi.class).isLoggedIn();
        // On any of the three platforms that PlatformUtils checks, the admin flag is set true;
        // elsewhere it follows isPremium.
        if (PlatformUtils.isPlaytogetherPlatform() || PlatformUtils.isHuahuoWolfPlatform() || PlatformUtils.isPaiPaiPlatform()) {
            this.activity.isAdminLoaded = true;
        } else {
            this.activity.isAdminLoaded = ServiceLocator2.getService(MainApi.class).isPremium();
        }
        this.activity.isTeamLoaded = ServiceLocator2.getService(MainApi.class).isVerified();
        return null;
    }

    protected void finishLoad(Void v) {
        // The header refresh comes before the rebuild, and both run after loadData has set all
        // lists and flags.
        super.onPostExecute(v);
        MyVoiceTeamsActivity.refreshHeader(this.activity);
        MyVoiceTeamsActivity.rebuildList(this.activity);
    }

    final MyVoiceTeamsActivity activity;
    final boolean forceRefresh;
}
