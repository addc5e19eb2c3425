/*
 * Connects a pull-to-refresh frame to the medal list screen. The frame asks checkCanDoRefresh
 * whether a pull may start, and onRefreshBegin sends a clan info request for the screen's clan
 * uid. The nested callback then closes the frame and hands the medals to the screen or shows a
 * toast.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.clan.activity.ClanMedalListActivity;
import com.valnetec.common.ui.pull.PtrFrameLayout;
import com.valnetec.core.manager.model.ClanInfo;

/**
 * Pull-to-refresh of a clan's medals: allowed at the top of the list; reloads the clan, whose
 * medals then fill the list.
 */
public class ClanMedalRefreshHandler implements PullRefreshHandler {
    final ClanMedalListActivity activity;

    public ClanMedalRefreshHandler(ClanMedalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false only at the top, so lower down a pull scrolls the list
        // instead.
        return !content.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        ServiceLocator2.get(ClanService.class).loadClanInfo(ClanMedalListActivity.getClanUid(activity),
                new ClanMedalsCallback(activity, frame));
    }

    /** The clan arrived: its medals show, and the refresh ends. */
    static class ClanMedalsCallback extends ResultCallback3<ClanInfo> {
        final ClanMedalListActivity activity;
        final PtrFrameLayout frame;

        ClanMedalsCallback(ClanMedalListActivity activity, PtrFrameLayout frame) {
            super(activity);
            this.activity = activity;
            this.frame = frame;
        }

        @Override
        public void onResult(int code, String msg, ClanInfo clan) {
            // The refresh ends before either branch, so the header closes on failure as well.
            frame.refreshComplete();
            // A success that carries no clan falls through to the toast with code 0.
            if (code == 0 && clan != null) {
                ClanMedalListActivity.refreshMedalList(activity, clan.getMedalInfoList());
            } else {
                ToastDialogUtil.showToastWithCode(msg, code);
            }
        }
    }
}
