/*
 * Finishes a join-request approval whatever the result code: it reports the outcome, marks the
 * request handled (state 3), switches the row to its status label and stores the updated request.
 */
package unnamed;

class AgreeResultCallback extends ResultCallback3 {
    final AgreeClickListener2 owner;

    AgreeResultCallback(AgreeClickListener2 owner, Object tag) {
        super(tag);
        this.owner = owner;
    }

    public void onResult(int code, String msg, Object result) {
        ToastDialogUtil.dismissLoading();
        FamilyJoinUtil.showApplyResult(1, code, msg);
        this.owner.request.setHas_agreed(3);
        this.owner.adapter.setStatusText(this.owner.holder, "已处理");
        ServiceLocator.get(CartApi.class).updateCartItem(this.owner.request);
    }
}
