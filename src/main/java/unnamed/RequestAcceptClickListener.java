package unnamed;

import android.view.View;

class RequestAcceptClickListener implements View.OnClickListener {
    final GroupMessageAdapter adapter;
    final InvitedMessageInfo request;
    final ApplyViewHolder holder;

    RequestAcceptClickListener(GroupMessageAdapter adapter1, InvitedMessageInfo request1, ApplyViewHolder holder1) {
        this.adapter = adapter1;
        this.request = request1;
        this.holder = holder1;
    }

    public void onClick(View view) {
        ToastDialogUtil.showLoading(this.adapter.context);
        this.adapter.reload();
        RequestAcceptCallback callback = new RequestAcceptCallback(this, this.adapter.context);
        ServiceLocator2.get(ItemApi.class).removeItemPage(this.request.getG_uid(), this.request.getObj_uid(), 1, callback);
    }
}
