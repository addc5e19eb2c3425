/*
 * Handles the server reply to accepting a friend request sent from AgreeClickListener. It first
 * closes the loading dialog. On success, or on the already-friends code, it refreshes the contact,
 * marks the stored message as agreed and swaps the row's agree button for the status text. Any
 * other code shows a failure toast with the server message.
 */
package unnamed;

import android.view.View;

class AgreeCallback extends ResultCallback3 {
    final AgreeClickListener listener;
    AgreeCallback(AgreeClickListener listener, Object fragment) {
        super(fragment);
        this.listener=listener;
    }

    @Override
    public void onResult(int code, String msg, Object extra) {
        // The extra value is cast to Integer, so a non-null extra of any other type throws
        // ClassCastException here.
        onAgreeResult(code,msg, (Integer) extra);
    }

    public void onAgreeResult(int result,String msg,Integer extra) {
        ToastDialogUtil.dismissLoading();
        if (result == 0) {
            ServiceLocator2.get(ContactService.class).refreshContact(
                    listener.user.getUid());
            //更新数据
            listener.message.setHas_agreed(1);
            ServiceLocator2.get(CartApi.class).updateCartItem(listener.message);
            listener.holder.agreeView.setVisibility(View.GONE);
            listener.holder.statusView.setVisibility(View.VISIBLE);
            ToastDialogUtil.showToast("已同意");
        } else if (result == -120) {//你们已经是好友了
            ToastDialogUtil.showToast("已经是好友");
            //更新数据
            listener.message.setHas_agreed(1);
            ServiceLocator2.get(CartApi.class).updateCartItem(listener.message);

            ServiceLocator2.get(ContactService.class).refreshContact(listener.user.getUid());
            listener.holder.agreeView.setVisibility(View.GONE);
            listener.holder.statusView.setVisibility(View.VISIBLE);
        } else {
            ToastDialogUtil.showToast(String.format("操作失败,%s",msg));
        }
    }

}
