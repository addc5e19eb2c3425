package unnamed;

import android.view.View;

class RequestAcceptClickListener implements View.OnClickListener {
    final GroupMessageAdapter adapter;
    final InvitedMessageInfo request;
    final ApplyViewHolder holder;

    RequestAcceptClickListener(GroupMessageAdapter adapter, InvitedMessageInfo request, ApplyViewHolder holder) {
        this.adapter = adapter;
        this.request = request;
        this.holder = holder;
    }

    public void onClick(View view) {
        // Shown before the request is sent, so the callback's dismissLoading has a dialog to
        // close.
        ToastDialogUtil.showLoading(this.adapter.context);
        this.adapter.reload();
        RequestAcceptCallback callback = new RequestAcceptCallback(this, this.adapter.context);
        // Sends the request's group and object uids with the value 1; RequestAcceptCallback
        // updates this row through the holder kept here.
        ServiceLocator2.get(ItemApi.class).removeItemPage(this.request.getG_uid(), this.request.getObj_uid(), 1, callback);
    }
}
