package unnamed;

import com.valnetec.coco.activity.BanUserActivity;

/** The ban was answered: on success the user is told and the ban screen closes; else the reason shows. */
public class BanCallback extends ResultCallback3<Object> {
    final BanUserActivity activity;

    public BanCallback(BanUserActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            ToastDialogUtil.showToast("\u5df2\u5c01\u7981" + BanUserActivity.getUsername(activity));
            activity.finish();
        } else {
            ToastDialogUtil.showToast(msg == null ? "\u5c01\u7981\u5931\u8d25" : msg);
        }
    }
}
