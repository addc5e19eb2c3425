/*
 * Handles a tap on a revoke button in AwardAdminListAdapter. It shows a loading dialog, then asks
 * MainApi.deleteListByName to remove only the tapped member's uid under the adapter's current
 * type. AwardRevokeResultCallback closes the dialog when the request answers; the dialog is closed
 * right here when no type is set.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class AwardRevokeClickListener implements View.OnClickListener {
    final AwardAdminListAdapter adapter;
    final ContactInfo member;

    AwardRevokeClickListener(AwardAdminListAdapter adapter, ContactInfo member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        String message = "正在撤销,请稍候。。。";
        ToastDialogUtil.showLoadingWithText(message,
                adapter.context);
        List<ContactInfo> delMembers = new ArrayList<>(
                adapter.members);
        if (delMembers.contains(member)) {
            delMembers.remove(member);
        }
        List<Integer> delSet = new ArrayList<>();
        // The request carries a single uid, the tapped member's.
        delSet.add(member.getUid());

        if (adapter.type!=null){
            ServiceLocator2.getService(MainApi.class).deleteListByName(delSet,adapter.type,new AwardRevokeResultCallback(this));
        }else {
            // No request is made without a type, so the loading dialog has to be closed here.
            ToastDialogUtil.dismissLoading();
            ToastDialogUtil.showToast(String.format("撤销失败，无法获得类型"));
        }
    }

}
