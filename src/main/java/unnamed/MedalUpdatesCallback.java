package unnamed;

import com.valnetec.common.me.welfare.MedalShowcaseActivity;

/**
 * The count of medals that can be activated now: when there are some, the medals are loaded
 * again to show them.
 */
public class MedalUpdatesCallback extends ResultCallback3<Integer> {
    final MedalShowcaseActivity activity;

    public MedalUpdatesCallback(MedalShowcaseActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Integer count) {
        LoadingDialogHelper.dismissLoading();
        if (code == 0 && count != null && count > 0) {
            MedalShowcaseActivity.loadDataOf(activity, null);
        }
    }
}
