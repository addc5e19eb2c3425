/*
 * Handles the server reply to accepting a family request. On code 0 it also fetches family info
 * through FamilyInfoCallback5. On any code it reports the outcome, marks the row as handled, sets
 * the request's agreed state to 3 and saves it through CartApi.
 */
package unnamed;

class RequestAcceptCallback extends ResultCallback3 {
    final RequestAcceptClickListener owner;

    RequestAcceptCallback(RequestAcceptClickListener owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onResult(int i, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        if(i == 0) {
            ServiceLocator2.get(ItemApi.class).fetchAllItems(new FamilyInfoCallback5(this, this.owner.adapter.context));
        }

        FamilyJoinUtil.showInviteResult(1, i, msg);
        this.owner.adapter.setStatusText(this.owner.holder, "\u5df2\u5904\u7406");
        this.owner.request.setHas_agreed(3);
        ServiceLocator2.get(CartApi.class).updateCartItem(this.owner.request);
    }
}
