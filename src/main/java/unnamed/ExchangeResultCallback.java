/*
 * Handles the exchange reply: it hides the loading indicator, then on code 0 toasts success and
 * finishes the exchange fragment's activity, otherwise it shows the server message with its code.
 */
package unnamed;

 class ExchangeResultCallback extends ResultCallback3 {
	 final ExchangeRequestListener  parent;
	
	 ExchangeResultCallback(ExchangeRequestListener  parent,Object owner) {
		 super(owner);
		   this.parent = parent;
	   }
	@Override
	public void onResult(int code, String msg, Object data) {
		handleResult(code, msg, (Void)data);
	}
	
	public   void handleResult(int code, String msg, Void obj) {
		ToastDialogUtil.dismissLoading();
            if (code == 0) {
                ToastDialogUtil.showToast("兑换成功");
                // Reaches through the request listener and the confirm listener to the adapter's
                // fragment.
                parent. parent.   adapter. fragment.getActivity().finish();
            } else {
                ToastDialogUtil.showToastWithCode(msg, code);
            }
    }

}
