/*
 * Approves one join request when its action button is tapped. It shows a loading dialog on the
 * adapter's context and sends the decision value 1 for the group and applicant uids.
 * AgreeResultCallback updates the row once the reply arrives.
 */
package unnamed;

import android.view.View;

class AgreeClickListener2 implements View.OnClickListener {
    final JoinRequestAdapter adapter;
    final InvitedMessageInfo request;
    final JoinRequestViewHolder holder;

    AgreeClickListener2(JoinRequestAdapter adapter, InvitedMessageInfo request, JoinRequestViewHolder holder) {
        this.adapter = adapter;
        this.request = request;
        this.holder = holder;
    }

    public void onClick(View view) {
        ToastDialogUtil.showLoading(this.adapter.context);
        ServiceLocator.get(ItemApi.class).handleJoinRequest(this.request.getG_uid(),
                this.request.getObj_uid(), 1, new AgreeResultCallback(this, this.adapter.context));
    }
}
