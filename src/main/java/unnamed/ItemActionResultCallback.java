/*
 * Reports the result of a RankExpandableAdapter request: code 0 shows a success message, and any
 * other code shows the message together with that code.
 */
package unnamed;

class ItemActionResultCallback extends ResultCallback3 {

    final RankExpandableAdapter owner;
    ItemActionResultCallback(final RankExpandableAdapter owner, Object data) {
        super(data);
        this.owner = owner;
    }

    public void onResult(int resultCode, String msg, Object data) {
        if(resultCode == 0) {
            ToastDialogUtil.showToast("佩戴成功");
        } else {
            ToastDialogUtil.showToastWithCode("佩戴失败，" + msg, resultCode);
        }
    }

}
