/*
 * Implements the navigator interface by turning each request into a concrete screen, view or
 * dialog. Contact requests go to whatever DifferenceActionModule DifferenceHandler returns. The
 * recharge request logs an analytics event before starting the recharge list. Header creation
 * picks a pull-refresh header view by the requested type, path checks go through UriRouter, and
 * sharing requests build and show a ShareFragment. The class holds no state, so its methods can be
 * called in any order.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.valnetec.coco.payment.activity.RechargeListActivity;
import com.valnetec.coco.share.ShareFragment;
import com.valnetec.coco.ui.pull.CocoPullHeaderV1;
import com.valnetec.common.ui.pull.PullHeaderForCoco;
import com.valnetec.core.CocoCoreApplication;

import java.util.HashMap;

public class AppRouterImpl implements NavigatorModule {
    @Override
    public void openContactDetail(Context context, int uid) {
        DifferenceHandler.getHandler(DifferenceActionModule.class).openContactDetail(context, uid);
    }

    @Override
    public void openContactDetailWithInfo(Context context, int uid, int relation, int user_flag, String remark) {
        DifferenceHandler.getHandler(DifferenceActionModule.class).openContactDetailWithExtra(context, uid, relation, user_flag, remark);
    }

    @Override
    public void openRechargePage(Context context, String gift) {
        HashMap<String, String> map = new HashMap<>();
        map.put("TYPE", gift);
        Analytics.logEvent(CocoCoreApplication.getInstance(), "GOTO_PAY_ACTIVITY", map);
        RechargeListActivity.start(context);
    }

    @Override
    public View createHeaderView(Context context, Class holder, Class headerType) {
        return headerType == PullRefreshHeaderView.class ?
                new CocoPullHeaderV1(context) :
                headerType == CocoHeaderType.class ? new PullHeaderForCoco(context) : new PullHeaderForCoco(context);
    }

    @Override
    public boolean isAvailable(Context context, String path) {
        return UriRouter.openUrl(context, path);
    }

    @Override
    public void shareVoiceRoom(FragmentManager manager, VoiceRoomInfo roomInfo) {
        ShareFragment.newInstance(
                "FROM_VT",
                -1,
                null,
                null
        ).show(manager, "ShareVoiceRoomFragment");
    }

    @Override
    public void showInviteDialog(FragmentActivity activity, String senderName,
                                String content, String extra, String title,
                                String imgUrl, String clickUrl, int shareInviterUid) {
        ShareFragment.newInstanceWithExtData(
                "FROM_WEB_PAGE",
                0,
                senderName,
                content,
                MessageJson.buildShareJson(
                        senderName,
                        content,
                        extra,
                        title,
                        imgUrl,
                        clickUrl,
                        shareInviterUid)
        ).show(activity.getSupportFragmentManager(), ShareFragment.TAG);
    }
}
