/*
 * Loads family info after a family request has been accepted. onShowLoading shows the loading
 * dialog on the adapter's context, reached through RequestAcceptCallback and its listener. On the
 * result it opens FamilyMainFragment when the family uid is positive, or toasts the code and
 * message on failure.
 */
package unnamed;

import com.valnetec.coco.family.FamilyMainFragment;

class FamilyInfoCallback5 extends LoadingResultCallback {
    final RequestAcceptCallback owner;

    FamilyInfoCallback5(RequestAcceptCallback owner, Object context) {
        super(context);
        this.owner = owner;
    }

    public void onResult(int i, String msg, Object data, boolean async) {
        this.handleFamilyResult(i, msg, ((FamilyInfo) data), async);
    }

    public void onShowLoading() {
        super.onShowLoading();
        ToastDialogUtil.showLoading(this.owner.owner.adapter.context);
    }

    protected void handleFamilyResult(int code, String msg, FamilyInfo info, boolean async) {
        if(async) {
            // Loading is dismissed only when the result arrives asynchronously.
            ToastDialogUtil.dismissLoading();
        }

        if(code == 0 && info != null) {
            // A successful reply with a uid of 0 or below opens nothing and shows no message.
            if(info.getFamilyUid() > 0) {
                FamilyMainFragment.start(this.owner.owner.adapter.context, info.getFamilyUid());
            }
        }
        else {
            ToastDialogUtil.showToast(String.format("code = %s,msg = %s", new Object[]{Integer.valueOf(code), msg}));
        }
    }
}
