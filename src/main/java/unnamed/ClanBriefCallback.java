package unnamed;

import com.valnetec.core.manager.model.ClanInfo;

/**
 * Turns a loaded clan into the ClanSimpleInfo (name and logo) a clan mark shows.
 */
class ClanBriefCallback extends ResultCallback3<ClanInfo> {
    private final ClanManager manager;
    private final ResultCallback3 callback;

    ClanBriefCallback(ClanManager manager, ResultCallback3 callback) {
        super(callback == null ? null : callback.getOwner());
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String msg, ClanInfo clan) {
        manager.notifyResult(callback, code, msg, clan == null ? null : new ClanSimpleInfo(clan.getClanUid(), clan.getClanName(), clan.getLogo()));
    }
}
