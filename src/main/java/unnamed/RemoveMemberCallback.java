/*
 * Reports the outcome of a member removal. It closes the loading dialog, then toasts success for
 * result 0 or a failure message with the server text for any other code.
 */
package unnamed;

import java.util.Map;

class RemoveMemberCallback extends ResultCallback3 {
    final GroupMemberExpandableAdapter host;

    RemoveMemberCallback(GroupMemberExpandableAdapter host,Object fragment) {
        super(fragment);
        this.host=host;
    }

    @Override
    public void onResult(int code, String msg, Object extra) {
        onRemoveResult(code,msg, (Map) extra);
    }

    public void onRemoveResult(int result,String msg, Map param) {
        ToastDialogUtil.dismissLoading();
        if (result==0){
            ToastDialogUtil.showToast("移出成功");
        }else{
            ToastDialogUtil.showToast(String.format("移出失败,原因%s",msg));
        }
    }
}
